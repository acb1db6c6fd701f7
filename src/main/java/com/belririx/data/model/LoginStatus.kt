/*
 * Two login states, each with an integer status code: 0 for INVALID, 1 for VALID.
 */
package com.belririx.data.model

enum class LoginStatus(val statusCode: Int) {
    INVALID(0),
    VALID(1),
}
