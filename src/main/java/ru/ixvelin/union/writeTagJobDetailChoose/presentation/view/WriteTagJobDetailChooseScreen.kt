/*
 * Draws a bottom-sheet style panel listing the actions available for a write-tag job detail,
 * driven entirely by the store State the caller passes in. The panel shows an optional accounting
 * object card and an optional reserves card, then one button per entry in state.types, and each
 * button reports its type through onActionClickListener. Over the panel, state.dialogType selects
 * at most one dialog: a write-EPC info dialog or a permissions dialog. Dismissing a dialog and
 * opening settings are handed to the caller's callbacks, so the screen keeps no state of its own.
 */
package ru.ixvelin.union.writeTagJobDetailChoose.presentation.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.pritatro.core.base.AppInsets

import ru.ixvelin.union.R
import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.ui.AccountingObjectItem
import ru.ixvelin.union.ui.BaseButton
import ru.ixvelin.union.ui.BottomSheetDivider
import ru.ixvelin.union.ui.ConfirmAlertDialog
import ru.ixvelin.union.ui.InfoDialog
import ru.ixvelin.union.ui.ReservesItem
import ru.ixvelin.union.ui.black
import ru.ixvelin.union.ui.red5
import ru.ixvelin.union.ui.white
import ru.ixvelin.union.writeTagJobDetailChoose.domain.WriteTagJobDetailChooseActionType
import ru.ixvelin.union.writeTagJobDetailChoose.presentation.store.WriteTagJobDetailChooseStore

@Composable
fun WriteTagJobDetailChooseScreen(
    state: WriteTagJobDetailChooseStore.State,
    appInsets: AppInsets,
    onActionClickListener: (WriteTagJobDetailChooseActionType) -> Unit,
    onDialogDismiss: () -> Unit,
    onOpenSettingsClickListener: () -> Unit,
) {

    AppTheme {

        // The system insets pad the outer box at top and bottom, and BottomStart alignment pins
        // the panel to the lower edge.
        Box(
            Modifier
                .fillMaxWidth()
                .padding(top = appInsets.topInset.dp, bottom = appInsets.bottomInset.dp),
            contentAlignment = Alignment.BottomStart
        ) {
            // Only the top two corners are rounded, so the panel reads as attached to the bottom
            // edge; there is no bottom padding because the trailing spacer after the buttons
            // supplies it.
            Column(
                Modifier
                    .fillMaxWidth()
                    .background(
                        white,
                        RoundedCornerShape(16.dp, 16.dp, 0.dp, 0.dp)
                    )
                    .padding(start = 16.dp, top = 8.dp, end = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {

                BottomSheetDivider()

                Spacer(Modifier.height(16.dp))

                Text(
                    text = stringResource(id = R.string.choose_action_title),
                    modifier = Modifier.fillMaxWidth(),
                    style = AppTheme.typography.h6
                )

                Spacer(Modifier.height(12.dp))

                // A null field is skipped, so either card may be absent; apply makes the non-null
                // value the receiver, which is then passed on as this.
                state.accountingObject?.apply {
                    AccountingObjectItem(
                        accountingObject = this
                    )
                }

                state.reservesDomain?.apply {
                    ReservesItem(
                        reserves = this,
                        showClearIcon = true
                    )
                }

                // Each button is preceded by a 16 dp spacer, so an empty types list leaves only
                // the trailing 16 dp spacer below the cards.
                state.types.forEach {
                    Spacer(Modifier.height(16.dp))
                    BaseButton(
                        text = stringResource(id = it.titleId),
                        onClick = { onActionClickListener(it) },
                        modifier = Modifier.fillMaxWidth(),
                        backgroundColor = AppTheme.colors.appBarBackgroundColor
                    )
                }
                Spacer(Modifier.height(16.dp))
            }

            when (state.dialogType) {
                AlertType.WRITE_EPC -> {
                    // An empty rfidError falls back to the default write-EPC title shown in black;
                    // any non-empty error text replaces that title and is shown in red5.
                    val error = state.rfidError.ifEmpty {
                        stringResource(id = R.string.common_write_epc_dialog_title)
                    }
                    InfoDialog(
                        title = error,
                        textColor =
                        if (state.rfidError.isEmpty()) black
                        else red5,
                        onDismiss = onDialogDismiss,
                    )
                }

                // Confirming forwards to onOpenSettingsClickListener, while both the cancel button
                // and an outside dismissal go to onDialogDismiss.
                AlertType.PERMISSIONS -> ConfirmAlertDialog(
                    confirmTextRes = R.string.open_app_settings,
                    dismissTextRes = R.string.common_cancel,
                    textRes = R.string.permission_dialog,
                    onConfirmClick = onOpenSettingsClickListener,
                    onDismiss = onDialogDismiss
                )

                else -> Unit
            }
        }
    }
}
