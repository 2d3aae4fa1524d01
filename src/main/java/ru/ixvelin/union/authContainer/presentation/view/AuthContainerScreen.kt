/*
 * Shows one confirm dialog chosen by the store state's dialog type, inside the app theme, and
 * passes confirm and dismiss through to the caller's callbacks.
 */
package ru.ixvelin.union.authContainer.presentation.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import ru.ixvelin.union.R
import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.authContainer.presentation.store.AuthContainerStore
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.ui.ConfirmAlertDialog

@Composable
fun AuthScreen(
  state: AuthContainerStore.State,
  onConfirmClickListener: () -> Unit,
  onDismissedClickListener: ()-> Unit,
) = AppTheme {

  // Two separate ifs test one value, so at most one dialog is composed, and other types show
  // nothing.
  if (state.dialogType == AlertType.PERMISSIONS)
    ConfirmAlertDialog(
      R.string.open_app_settings,
      R.string.common_cancel,
      textRes = R.string.permission_dialog_for_android11,
      onDismiss = onDismissedClickListener,
      onConfirmClick = onConfirmClickListener
    )

  // Uses the same two listeners as the permissions dialog; only the labels and the text differ.
  if (state.dialogType == AlertType.APP_DATA_FILE)
    ConfirmAlertDialog(
      R.string.common_add,
      R.string.common_cancel,
      textRes = R.string.permission_dialog_for_android13,
      onDismiss = onDismissedClickListener,
      onConfirmClick = onConfirmClickListener
    )

}

@Preview
@Composable
private fun AuthScreenPreview() {
  // Default state, so the preview shows a dialog only if its default type matches one above.
  val state = AuthContainerStore.State()

  AuthScreen(
    state = state,
    {}
  ) {}
}
