/*
 * Shows the PIN-code bottom sheet with Compose and turns the screen's OK and Cancel callbacks into
 * store intents. The base sheet gets its view model by the PIN-code qualifier from PinCodeModule
 * and hands each new State to renderState. The companion holds the string keys for the PIN
 * argument and result.
 */
package ru.ixvelin.union.pincode.presentation.view

import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import com.pritatro.core.base.AppInsets
import com.pritatro.core.base.BaseComposeBottomSheet
import ru.ixvelin.union.R
import ru.ixvelin.union.pincode.PinCodeModule
import ru.ixvelin.union.pincode.presentation.store.PinCodeStore.Intent
import ru.ixvelin.union.pincode.presentation.store.PinCodeStore.Label
import ru.ixvelin.union.pincode.presentation.store.PinCodeStore.State

class PinCodeComposeFragment : BaseComposeBottomSheet<Intent, State, Label>(PinCodeModule.PIN_CODE_VIEW_MODEL_QUALIFIER) {

    /**
     * Read on each access; requireContext throws when the fragment is not attached, so read this
     * only while attached.
     */
    override val backgroundColor: Int?
        get() = ContextCompat.getColor(requireContext(), R.color.bottom_sheet_background)

    override fun renderState(state: State, composeView: ComposeView, appInsets: AppInsets) {
        // setContent swaps in a new PinCodeScreen for every state, so the screen always shows the
        // latest State.
        composeView.setContent {
            PinCodeScreen(state, appInsets, {
                // The value the screen passes on OK goes into the OnOkClicked intent.
                accept(Intent.OnOkClicked(it))
            }, {
                accept(Intent.OnCancelClicked)
            })
        }
    }

    companion object {
        const val PIN_CODE_ARGUMENT = "pin code argument"

        const val PIN_CODE_RESULT_LABEL = "pin code result label"
        const val PIN_CODE_RESULT_CODE = "pin code result code"
    }
}
