/*
 * Private key names for the stored flag, password and username entries.
 */
package com.ixdetra.authentication.utils.password

private const val CREDENTIALS_STORED_KEY = "credentials_stored"
private const val PASSWORD_KEY = "password"
private const val USERNAME_KEY = "username"
