/*
 * Draws a screen for replacing a stored scan value, built entirely from a
 * `ChangeScanDataStore.State` passed in by the caller. Data flows one way: state fields go down
 * into the private composables, and every user action goes back up through the listener lambdas
 * without changing anything locally. The only local state is the text field's border colour, which
 * follows its focus. `ChangeScanType` decides which strings are shown. It also decides whether the
 * text field or the RFID reader-power button appears.
 */
package ru.ixvelin.union.changeScanData.presentation.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.pritatro.core.base.AppInsets
import com.pritatro.ui.EditText

import ru.ixvelin.union.R
import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.changeScanData.domain.entity.ChangeScanType
import ru.ixvelin.union.changeScanData.presentation.store.ChangeScanDataStore
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.ui.ConfirmAlertDialog
import ru.ixvelin.union.ui.ImageButton
import ru.ixvelin.union.ui.MediumSpacer
import ru.ixvelin.union.ui.TextButton
import ru.ixvelin.union.ui.brightGray
import ru.ixvelin.union.ui.burntSienna
import ru.ixvelin.union.ui.graphite2
import ru.ixvelin.union.ui.graphite4
import ru.ixvelin.union.ui.green7
import ru.ixvelin.union.ui.white
import ru.ixvelin.union.utils.ifBlankOrNullComposable

/**
 * Stateless entry point: it reads `state`, and every click or text edit is forwarded to the
 * matching callback. The outer `Box` uses `BottomStart` alignment, so the white card with rounded
 * top corners sits at the bottom of the inset-padded area. The vertical scroll lets the card still
 * be reached when its content is taller than the window.
 */
@Composable
fun ChangeScanDataScreen(
    state: ChangeScanDataStore.State,
    appInsets: AppInsets,
    onBackClickListener: () -> Unit,
    onApplyClickListener: () -> Unit,
    onCancelClickListener: () -> Unit,
    onReaderPowerClickListener: () -> Unit,
    onScanDataTextChanged: (String) -> Unit,
    onOpenSettingsClickListener: () -> Unit,
    onDismissedClickListener: () -> Unit
) = AppTheme {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                top = appInsets.topInset.dp,
                bottom = appInsets.bottomInset.dp,
            )
            .verticalScroll(rememberScrollState()),
        contentAlignment = Alignment.BottomStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    white,
                    shape = RoundedCornerShape(
                        topStart = 16.dp,
                        topEnd = 16.dp
                    )
                )
                .padding(top = 8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Toolbar(
                onCrossClick = onBackClickListener,
                type = state.changeScanType
            )

            // For RFID nothing here lets the user type, so `state.newScanValue` can only change
            // through the state. Every other type gets an editable field bordered by spacers.
            if (state.changeScanType != ChangeScanType.RFID) {
                MediumSpacer()

                ScanTextField(
                    scanData = state.newScanValue,
                    onScanTextChanged = onScanDataTextChanged,
                    type = state.changeScanType
                )

                MediumSpacer()
            }

            // `isApplyEnabled` is passed twice, to `Content` and to `BottomBar`. The same flag
            // therefore both shows the success label and enables the Apply button.
            Content(
                currentScanValue = state.currentScanValue,
                newScanValue = state.newScanValue,
                type = state.changeScanType,
                isApplyEnabled = state.isApplyEnabled,
                isScanDataExistError = state.isScanDataExistError
            )

            // `isRfid` controls only whether the reader-power settings button is shown.
            BottomBar(
                isApplyEnabled = state.isApplyEnabled,
                onApplyClickListener = onApplyClickListener,
                onCancelClickListener = onCancelClickListener,
                onReaderPowerClickListener = onReaderPowerClickListener,
                isRfid = state.changeScanType == ChangeScanType.RFID
            )

            // The dialog is composed only while `dialogType` equals `PERMISSIONS`; any other
            // value, including null, shows nothing. The screen never clears `dialogType` itself,
            // so the dialog stays on screen until the state that comes back after
            // `onOpenSettingsClickListener` or `onDismissedClickListener` changes it.
            if (state.dialogType == AlertType.PERMISSIONS) {
                ConfirmAlertDialog(
                    positiveInt = R.string.open_app_settings,
                    negativeInt = R.string.common_cancel,
                    messageInt = R.string.permission_dialog,
                    onPositive = onOpenSettingsClickListener,
                    onDismiss = onDismissedClickListener
                )
            }
        }
    }
}

/**
 * Header row with the type's title and a close cross. A null `type` gives an empty title rather
 * than failing, because `let` skips the resource lookup and `orEmpty()` turns the null into "". A
 * 1 dp divider is drawn under the header only for RFID, where no text field follows it.
 */
@Composable
private fun Toolbar(
    onCrossClick: () -> Unit,
    type: ChangeScanType?
) = Column(
    modifier = Modifier.background(
        color = white,
        shape = RoundedCornerShape(
            topStart = 16.dp, topEnd = 16.dp
        )
    ),
    horizontalAlignment = Alignment.Start
) {
    Row(
        modifier = Modifier.padding(
            start = 16.dp,
            top = 16.dp,
            end = 20.dp,
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = type?.let { stringResource(id = type.titleId) }.orEmpty(),
            style = AppTheme.typography.h6
        )
        // The weighted spacer takes up all the free width, which pushes the cross to the end of
        // the row whatever the title length.
        Spacer(modifier = Modifier.weight(1f))
        // The interaction source is remembered so it survives recomposition. An unbounded ripple
        // is used because the icon has no background shape to clip to.
        Image(
            painter = painterResource(id = R.drawable.ic_cross),
            contentDescription = null,
            modifier = Modifier.clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(bounded = false),
                onClick = onCrossClick
            ),
            colorFilter = ColorFilter.tint(graphite4)
        )
    }

    Spacer(modifier = Modifier.height(16.dp))

    if (type == ChangeScanType.RFID) {
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(graphite2)
        )
    }
}

/**
 * Single-line input whose border shows focus: `mainColor` while focused, `brightGray` otherwise.
 * The text shown is always `scanData` from the caller. A keystroke only appears once
 * `onScanTextChanged` has fed the new text back into the state.
 */
@Composable
private fun ScanTextField(
    scanData: String,
    onScanTextChanged: (String) -> Unit,
    type: ChangeScanType?
) {
    // Kept in remembered state so the focus callback can change the border and trigger a
    // recomposition with the new colour.
    val viewBorderColor = remember { mutableStateOf(brightGray) }
    val focusRequester = FocusRequester()
    val focusManager = LocalFocusManager.current
    val primaryColor = AppTheme.colors.mainColor

    val modifier = Modifier
        .fillMaxWidth()
        .background(white)
        .padding(vertical = 4.dp)

    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {

        // Pressing Done forces focus away from the field. That fires `focusChanged`, which sets
        // the border back to `brightGray`.
        val keyboardActions = KeyboardActions(
            onDone = { focusManager.clearFocus(force = true) },
        )
        // Keyed on `primaryColor` so a theme colour change builds a new lambda. Without the key,
        // the remembered lambda would keep the first colour it captured.
        val focusChanged = remember(primaryColor) {
            { focusState: FocusState ->
                viewBorderColor.value =
                    if (focusState.hasFocus) primaryColor else brightGray
            }
        }

        EditText(
            modifier = Modifier
                .fillMaxWidth()
                .background(white)
                .padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 4.dp),
            value = scanData,
            hint = type?.let { stringResource(id = type.hintId) }.orEmpty(),
            hintColor = AppTheme.colors.secondaryColor,
            hintStyle = AppTheme.typography.body1,
            borderColor = viewBorderColor.value,
            focusRequester = focusRequester,
            onValueChange = onScanTextChanged,
            onFocusChange = focusChanged,
            textStyle = AppTheme.typography.body1,
            keyboardActions = keyboardActions,
            isSingleLine = true
        )
    }
}

/**
 * Shows the current value and the new value as two stacked cards. An arrows badge is centred over
 * them by the `Box`, so it lands over the 40 dp gap between the cards. If `type` is null neither
 * card is drawn, but the badge and the info block still are.
 */
@Composable
private fun Content(
    currentScanValue: String,
    newScanValue: String,
    type: ChangeScanType?,
    isApplyEnabled: Boolean,
    isScanDataExistError: Boolean
) = Column(
    modifier = Modifier,
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
) {
    Spacer(modifier = Modifier.height(20.dp))

    Box(
        modifier = Modifier.padding(
            horizontal = 16.dp,
        ),
        contentAlignment = Alignment.Center
    ) {
        type?.let {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // A blank or missing current value is replaced by the type's empty-value text, so
                // "" shows that placeholder while "0421" is shown as it is.
                ChangeBarcodeItem(
                    modifier = Modifier.fillMaxWidth(),
                    subtitle = stringResource(id = type.fromChangeId),
                    title = currentScanValue.ifBlankOrNullComposable { stringResource(type.emptyValueId) }
                )

                Spacer(modifier = Modifier.height(40.dp))

                // A blank new value shows the "press cursor" prompt instead; for example "  "
                // shows the prompt and "7790" shows "7790".
                ChangeBarcodeItem(
                    modifier = Modifier.fillMaxWidth(),
                    subtitle = stringResource(id = type.toChangeId),
                    title = newScanValue.ifBlank { stringResource(R.string.change_scan_data_press_cursor) }
                )
            }
        }

        // The shadow is applied before the circular background so it follows the circle. The inner
        // padding takes 20 dp off the width and 22 dp off the height of the 48 dp badge, leaving
        // 28 × 26 dp for the tinted icon.
        Image(
            painter = painterResource(id = R.drawable.ic_rounded_arrows),
            contentDescription = null,
            modifier = Modifier
                .size(48.dp)
                .shadow(elevation = 20.dp, shape = CircleShape)
                .background(
                    color = white,
                    shape = CircleShape
                )
                .padding(
                    horizontal = 10.dp,
                    vertical = 11.dp
                ),
            colorFilter = ColorFilter.tint(AppTheme.colors.mainColor)
        )
    }

    InfoBlock(
        type = type,
        isSuccess = isApplyEnabled,
        isScanDataExistError = isScanDataExistError
    )
}

/**
 * At most one label is shown, and success is checked first. If both `isSuccess` and
 * `isScanDataExistError` are true, only the green success label appears. If both are false, only
 * the 16 dp spacer is drawn.
 */
@Composable
private fun InfoBlock(
    type: ChangeScanType?,
    isSuccess: Boolean,
    isScanDataExistError: Boolean
) = Column(
    modifier = Modifier.fillMaxWidth(),
    horizontalAlignment = Alignment.CenterHorizontally
) {
    Spacer(modifier = Modifier.height(16.dp))

    if (isSuccess) {
        Text(
            text = type?.let { stringResource(id = type.successLabelId) }.orEmpty(),
            color = green7,
            style = AppTheme.typography.h6
        )

    } else if (isScanDataExistError) {
        Text(
            text = type?.let { stringResource(type.errorLabelId) }.orEmpty(),
            color = burntSienna,
            style = AppTheme.typography.h6
        )
    }
}

/**
 * Public rounded card with a small caption above a larger value, both in white. The caller's
 * `modifier` comes first in the chain, so any width it sets (such as `fillMaxWidth`) applies
 * before the background and padding. The trailing weighted spacer keeps the text pinned to the
 * start.
 */
@Composable
fun ChangeBarcodeItem(
    subtitle: String,
    title: String,
    modifier: Modifier
) {

    Row(
        modifier = modifier
            .background(
                color = AppTheme.colors.appBarBackgroundColor,
                shape = RoundedCornerShape(16.dp)
            )
            .padding(
                horizontal = 24.dp,
                vertical = 16.dp
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            modifier = Modifier,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = subtitle,
                color = white,
                style = AppTheme.typography.caption
            )

            Spacer(modifier = Modifier.height(4.dp))

            Text(
                text = title,
                color = white,
                style = AppTheme.typography.h6
            )
        }
        Spacer(modifier = Modifier.weight(1f))
    }
}

/**
 * Action row with Cancel and Apply at the end. For RFID, a settings icon button is shown at the
 * start. The weighted spacer keeps Cancel and Apply on the right whether or not that button is
 * present. Apply stays disabled until `isApplyEnabled` is true, while Cancel is always enabled.
 */
@Composable
private fun BottomBar(
    isApplyEnabled: Boolean,
    onApplyClickListener: () -> Unit,
    onCancelClickListener: () -> Unit,
    onReaderPowerClickListener: () -> Unit,
    isRfid: Boolean
) = Row(
    modifier = Modifier
        .fillMaxWidth()
        .padding(
            horizontal = 16.dp,
            vertical = 16.dp
        ),
    verticalAlignment = Alignment.CenterVertically
) {
    if (isRfid) {
        ImageButton(
            iconId = R.drawable.ic_settings,
            padding = PaddingValues(12.dp),
            onClickListener = onReaderPowerClickListener
        )
    }

    Spacer(modifier = Modifier.weight(1f))

    TextButton(
        text = stringResource(id = R.string.common_cancel),
        onClickListener = onCancelClickListener
    )

    Spacer(modifier = Modifier.width(16.dp))

    TextButton(
        text = stringResource(id = R.string.common_apply),
        onClickListener = onApplyClickListener,
        isEnabled = isApplyEnabled
    )
}

/**
 * Preview with the RFID type and all other `State` fields at their defaults. It therefore shows
 * the layout without a text field, with the divider and the settings button, inside default
 * `AppInsets`.
 */
@Preview
@Composable
fun ChangeScanDataScreenPreview() {
    val state = ChangeScanDataStore.State(
        changeScanType = ChangeScanType.RFID
    )

    val insets = AppInsets()
    ChangeScanDataScreen(
        state = state,
        appInsets = insets,
        onBackClickListener = { },
        onApplyClickListener = { },
        onCancelClickListener = { },
        onReaderPowerClickListener = { },
        onScanDataTextChanged = { },
        onDismissedClickListener = { },
        onOpenSettingsClickListener = { }
    )
}
