/*
 * Draws the reading-mode sheet from store state and turns its taps into store intents. The
 * manual-input dialog is composed only while the state says it is shown, so closing it comes from
 * the store, not from the dialog itself. The dialog keeps its typed text locally and hands it over
 * only when the user applies it.
 */
package ru.ixvelin.union.readingMode.presentation.view

import androidx.compose.material.AlertDialog
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import com.pritatro.core.base.AppInsets
import com.pritatro.core.base.BaseComposeBottomSheet
import reader.ReadMode
import ru.ixvelin.union.R
import ru.ixvelin.union.readingMode.ReadingModeModule
import ru.ixvelin.union.readingMode.presentation.store.ReadingModeStore

/**
 * The reading-mode sheet: a tab press changes the reader's mode and closes with the new mode; the
 * manual input closes with the typed value for the selected mode.
 */
class ReadingModeComposeFragment :
    BaseComposeBottomSheet<ReadingModeStore.Intent, ReadingModeStore.State, ReadingModeStore.Label>(
        ReadingModeModule.READINGMODE_VIEW_MODEL_QUALIFIER
    ) {

    override fun renderState(
        state: ReadingModeStore.State,
        composeView: ComposeView,
        appInsets: AppInsets
    ) {
        // Called on every new state, replacing the sheet's content with one built from that state.
        composeView.setContent {
            ReadingModeScreen(
                state = state,
                appInsets = appInsets,
                onSettingsClickListener = { accept(ReadingModeStore.Intent.OnSettingsClicked) },
                onManualInputClickListener = { accept(ReadingModeStore.Intent.OnManualInputClicked) },
                onReadingModeTabClickListener = {
                    accept(ReadingModeStore.Intent.OnReadingModeTabClicked(it))
                }
            )
            // Both apply and dismiss send intents that set isManualInputShown to false, which
            // removes the dialog here.
            if (state.isManualInputShown) {
                ManualInputDialog(
                    readingMode = state.selectedTab,
                    onApply = { accept(ReadingModeStore.Intent.OnManualInputApplied(it)) },
                    onDismiss = { accept(ReadingModeStore.Intent.OnManualInputDismissed) }
                )
            }
        }
    }
}

@Composable
private fun ManualInputDialog(
    readingMode: ReadMode,
    onApply: (String) -> Unit,
    onDismiss: () -> Unit
) {
    // Starts empty when the dialog enters composition; keystrokes update only this local value,
    // never the store.
    var text by remember { mutableStateOf("") }
    // A tap outside the dialog or a back press calls onDismiss, the same as cancel. The hint is
    // the SN one only in the SN mode and the barcode one in every other mode. Apply trims
    // surrounding spaces, so " 123 " is sent as "123", and a blank field is sent as an empty
    // string.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.manual_input_title)) },
        text = {
            OutlinedTextField(
                value = text,
                onValueChange = { text = it },
                singleLine = true,
                label = {
                    Text(
                        stringResource(
                            if (readingMode == ReadMode.SN) R.string.manual_input_sn_hint
                            else R.string.manual_input_barcode_hint
                        )
                    )
                }
            )
        },
        confirmButton = {
            TextButton(onClick = { onApply(text.trim()) }) { Text(stringResource(R.string.common_apply)) }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.common_cancel)) }
        }
    )
}
