/*
 * An IOException that carries a numeric code alongside its message.
 */
package com.belririx.networking.exceptions

import java.io.IOException

class RemoteIOException(val code: Int, override val message: String) : IOException(message)
