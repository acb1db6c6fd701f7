package com.ixdetra.authentication.utils.password

/**
 * The username and password that CredentialStorage keeps for biometric login.
 */
data class StoredCredentials(val username: String, val password: String)
