/*
 * Shows the reader power picker as a bottom sheet. The base class gets the view model through the
 * reader power qualifier and calls renderState with each state. Picker edits and button taps
 * become intents through accept. The sheet keeps no state of its own, and the picker always shows
 * state.readerPower.
 */
package ru.ixvelin.union.readerPower.presentation.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.pritatro.core.base.AppInsets
import com.pritatro.core.base.BaseComposeBottomSheet
import ru.ixvelin.union.R
import ru.ixvelin.union.readerPower.ReaderPowerModule
import ru.ixvelin.union.readerPower.presentation.store.ReaderPowerStore
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.ui.BaseButton
import ru.ixvelin.union.ui.ReaderPowerPicker
import ru.ixvelin.union.ui.white

/** The reader power sheet: pick a power from 1 to 10, then accept or cancel. */
class ReaderPowerComposeFragment :
    BaseComposeBottomSheet<ReaderPowerStore.Intent, ReaderPowerStore.State, ReaderPowerStore.Label>(
        ReaderPowerModule.READER_POWER_VIEW_MODEL_QUALIFIER
    ) {

    override fun renderState(
        state: ReaderPowerStore.State,
        composeView: ComposeView,
        appInsets: AppInsets
    ) {
        // The content is replaced on every state, so the picker's value follows the store.
        composeView.setContent {
            AppTheme {
                // The outer box fills the width, keeps clear of the system bars by padding with
                // the insets, and aligns its content to the bottom.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = appInsets.topInset.dp, bottom = appInsets.bottomInset.dp),
                    contentAlignment = Alignment.BottomStart
                ) {
                    // Only the top corners are rounded, to suit a panel rising from the bottom
                    // edge. Padding comes after the background, so the 16 dp gap sits inside the
                    // white area.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(white, RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                            .padding(16.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = stringResource(R.string.reader_power_title),
                            modifier = Modifier.fillMaxWidth(),
                            style = AppTheme.typography.h6
                        )
                        // Every change in the picker goes to the store as OnPowerChanged, and the
                        // new state then drives the picker again.
                        ReaderPowerPicker(
                            power = state.readerPower,
                            onPowerChanged = { accept(ReaderPowerStore.Intent.OnPowerChanged(it)) }
                        )
                        Row(horizontalArrangement = Arrangement.Center) {
                            // Both buttons have weight 1f with a 16 dp spacer between them, so
                            // Cancel and Apply get equal widths.
                            BaseButton(
                                text = stringResource(R.string.common_cancel),
                                onClick = { accept(ReaderPowerStore.Intent.OnCancelClicked) },
                                modifier = Modifier.weight(1f)
                            )
                            Spacer(modifier = Modifier.width(16.dp))
                            // Apply sends OnAcceptClicked. The sheet itself does not read the
                            // picked value.
                            BaseButton(
                                text = stringResource(R.string.common_apply),
                                onClick = { accept(ReaderPowerStore.Intent.OnAcceptClicked) },
                                modifier = Modifier.weight(1f)
                            )
                        }
                    }
                }
            }
        }
    }
}
