/*
 * Two kinds of snackbar message: success and error.
 */
package com.belririx.design.components

enum class SnackBarType {
    SUCCESS,
    ERROR
}
