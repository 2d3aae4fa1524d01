/*
 * Outcome of a PIN check: waiting, success, or an error with an integer id.
 */
package ru.ixvelin.union.pincode.domain.entity

sealed class PinCodeState {
    object Waiting : PinCodeState()

    object Success : PinCodeState()

    data class Error(
        val errorId: Int
    ) : PinCodeState()
}
