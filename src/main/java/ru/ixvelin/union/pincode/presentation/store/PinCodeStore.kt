/*
 * MVIKotlin store contract for the PIN flow. OK and cancel intents come in, and state tracks
 * loading and the check outcome. Labels either navigate back with a PinCodeResult or report an
 * error message.
 */
package ru.ixvelin.union.pincode.presentation.store

import com.arkivanov.mvikotlin.core.store.Store
import com.pritatro.core.navigation.DefaultNavigationErrorLabel
import com.pritatro.core.navigation.GoBackNavigationLabel
import ru.ixvelin.union.pincode.domain.entity.PinCodeState
import ru.ixvelin.union.pincode.domain.entity.PinCodeType

interface PinCodeStore : Store<PinCodeStore.Intent, PinCodeStore.State, PinCodeStore.Label> {

    /**
     * pinCodeType has no default, so every State must be built with one.
     */
    data class State(
        val isLoading: Boolean = false,
        val pinCodeType: PinCodeType,
        val pinCodeState: PinCodeState = PinCodeState.Waiting,
        val documentId: String? = null
    )

    sealed class Intent {

        object OnCancelClicked : Intent()

        class OnOkClicked(
            val pinCode: String
        ) : Intent()
    }

    sealed class Label {
        data class GoBack(override val result: PinCodeResult) : Label(), GoBackNavigationLabel {
            /**
             * The code and label are fixed strings, so a receiver must match them exactly to get
             * the result.
             */
            override val resultCode: String
                get() = "pin code result code"
            override val resultLabel: String
                get() = "pin code result label"
        }

        data class Error(override val message: String) : Label(), DefaultNavigationErrorLabel
    }
}
