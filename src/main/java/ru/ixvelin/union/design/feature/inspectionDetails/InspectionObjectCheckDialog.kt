/*
 * Shows a modal dialog for checking one inspected object: a heading, a verified/not-verified
 * choice, a list of indicator inputs, a comment field, a repair-request button and
 * reset/cancel/confirm actions. InspectionObjectCheckDialog sizes and positions the panel and
 * handles dismissal. InspectionObjectCheckPanel reads the flags in InspectionObjectCheckUi and
 * decides which parts are enabled, shown or spinning. Every edit and click goes out through the
 * callbacks, and nothing is stored locally, so typed text and selections only appear once the
 * caller passes an updated InspectionObjectCheckUi back in. The panel is internal, so it can be
 * used outside the dialog, as the preview does.
 */
package ru.ixvelin.union.design.feature.inspectionDetails

import androidx.annotation.Keep
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.PreviewFontScale
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import ru.ixvelin.union.design.R
import ru.ixvelin.union.design.components.BaseButton
import ru.ixvelin.union.design.components.BaseButtonStyle
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.design.theme.AppTypography

/**
 * Share of the available window width the panel may take. The result is still capped at 360dp.
 */
private const val DialogWidthFraction = 0.92f
/**
 * Share of the available window height the panel may grow to. Content beyond this scrolls inside
 * the LazyColumn.
 */
private const val DialogHeightFraction = 0.82f

@Suppress("LongParameterList")
@Composable
fun InspectionObjectCheckDialog(
        ui: InspectionObjectCheckUi,
        onVerifiedChanged: (Boolean) -> Unit,
        onValueChanged: (indicatorId: String, value: String) -> Unit,
        onCommentChanged: (String) -> Unit,
        onRepairClick: () -> Unit,
        onReset: () -> Unit,
        onConfirm: () -> Unit,
        onDismiss: () -> Unit,
        modifier: Modifier = Modifier,
) {
    // Back press dismisses only while not saving, and the platform's own outside-click dismissal
    // is off because the backdrop Box handles it. With the platform default width off and
    // decorFitsSystemWindows false, the dialog fills the window edge to edge, which is why the
    // panel container applies safeDrawingPadding.
    val dialogProperties =
            DialogProperties(
                    dismissOnBackPress = !ui.isSaving,
                    dismissOnClickOutside = false,
                    usePlatformDefaultWidth = false,
                    decorFitsSystemWindows = false,
            )
    // onDismiss is reached from back press (only when not saving), the backdrop tap, and the
    // Cancel button.
    Dialog(onDismissRequest = onDismiss, properties = dialogProperties) {
        BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
            // Example: a window 400dp wide gives 368dp, which is capped to 360dp. A window 320dp
            // wide gives 294.4dp.
            val dialogWidth = minOf(maxWidth * DialogWidthFraction, 360.dp)
            // Example: a window 800dp tall lets the panel grow to at most 656dp. Shorter content
            // keeps its own height.
            val dialogMaxHeight = maxHeight * DialogHeightFraction
            // The backdrop is composed before the panel container, so it sits underneath.
            // pointerInput is keyed on onDismiss so the gesture detector restarts with a new
            // callback when the lambda changes.
            if (!ui.isSaving) {
                // Tapping outside the panel dismisses the dialog while nothing is being saved.
                Box(
                        modifier =
                                Modifier.matchParentSize()
                                        .pointerInput(onDismiss) { detectTapGestures { onDismiss() } }
                )
            }
            // The padding keeps the centred panel clear of system bars, cutouts and the IME, plus
            // a 12dp margin.
            Box(
                    modifier =
                            Modifier.fillMaxSize()
                                    .safeDrawingPadding()
                                    .padding(horizontal = 12.dp, vertical = 12.dp),
                    contentAlignment = Alignment.Center,
            ) {
                // The caller's modifier comes first, and the computed width and max height are
                // appended after it.
                InspectionObjectCheckPanel(
                        ui = ui,
                        onVerifiedChanged = onVerifiedChanged,
                        onValueChanged = onValueChanged,
                        onCommentChanged = onCommentChanged,
                        onRepairClick = onRepairClick,
                        onReset = onReset,
                        onConfirm = onConfirm,
                        onDismiss = onDismiss,
                        modifier = modifier.width(dialogWidth).heightIn(max = dialogMaxHeight),
                )
            }
        }
    }
}

@Composable
internal fun InspectionObjectCheckPanel(
        ui: InspectionObjectCheckUi,
        onVerifiedChanged: (Boolean) -> Unit,
        onValueChanged: (indicatorId: String, value: String) -> Unit,
        onCommentChanged: (String) -> Unit,
        onRepairClick: () -> Unit,
        onReset: () -> Unit,
        onConfirm: () -> Unit,
        onDismiss: () -> Unit,
        modifier: Modifier = Modifier,
) {
    // Loading and saving are treated alike for input: while either is true, no form field,
    // verification option or reset action accepts changes.
    val isLoading = ui.isLoading
    val isSaving = ui.isSaving
    val isIdle = !isLoading && !isSaving
    // Example: editable = true with isSaving = true gives false, and editable = false gives false
    // even when idle.
    val isFormEnabled = ui.editable && isIdle
    // Shared insets for every field row, so labels and inputs line up with the heading and
    // buttons.
    val fieldModifier = Modifier.padding(start = 18.dp, end = 18.dp, bottom = 10.dp)
    Surface(
            modifier = modifier,
            shape = RoundedCornerShape(20.dp),
            color = AppTheme.colors.surface,
            elevation = 24.dp,
    ) {
        // Lazy list so that a long indicator list scrolls within the height cap set by the dialog.
        LazyColumn {
            item {
                Column(modifier = Modifier.padding(bottom = 6.dp)) {
                    CheckObjectHeading(ui)
                    VerificationOptions(
                            verified = ui.verified,
                            enabled = isFormEnabled,
                            onVerifiedChanged = onVerifiedChanged,
                    )
                }
            }
            // The spinner and the empty-list label exclude each other, and loading wins. A loading
            // state with no indicators shows only the spinner, and the empty label appears only
            // once loading has finished.
            if (isLoading) {
                item {
                    Box(
                            modifier = fieldModifier.fillMaxWidth(),
                            contentAlignment = Alignment.Center,
                    ) {
                        CircularProgressIndicator(
                                modifier = Modifier.size(24.dp),
                                color = AppTheme.colors.brand,
                                strokeWidth = 2.dp,
                        )
                    }
                }
            } else if (ui.indicators.isEmpty()) {
                item {
                    CheckFieldLabel(
                            text = stringResource(R.string.inspection_indicators_empty),
                            modifier = fieldModifier,
                    )
                }
            }
            // Indicator ids are used as item keys, so they must be unique within the list, because
            // LazyColumn rejects duplicate keys. Each row also needs ui.indicatorsEditable on top
            // of the form being enabled. Metadata joins non-blank status and delta. Example:
            // status "ok" and delta "+0.5" give "ok · +0.5", a blank status gives "+0.5", and both
            // blank give "", which hides the metadata line.
            items(ui.indicators, key = { it.id }) { indicator ->
                InspectionCheckField(
                        value = indicator.value,
                        label = indicator.name,
                        enabled = isFormEnabled && ui.indicatorsEditable,
                        onValueChanged = { value -> onValueChanged(indicator.id, value) },
                        modifier = fieldModifier,
                        decimal = true,
                        unit = indicator.unit,
                        metadata = listOf(indicator.status, indicator.delta).filter { it.isNotBlank() }.joinToString(" · "),
                )
            }
            // Uses the non-decimal defaults, so the comment is multi-line with a text keyboard, a
            // 56dp minimum height and the comment placeholder.
            item {
                InspectionCheckField(
                        value = ui.comment,
                        label = stringResource(R.string.repair_request_comment),
                        enabled = isFormEnabled,
                        onValueChanged = onCommentChanged,
                        modifier = fieldModifier,
                )
            }
            // Does not depend on ui.editable. A read-only check can still start a repair request
            // when canCreateRepair is set and nothing is loading or saving.
            item {
                InspectionCheckRepairButton(
                        enabled = isIdle && ui.canCreateRepair,
                        onClick = onRepairClick,
                        modifier = Modifier.padding(start = 18.dp, end = 18.dp, bottom = 4.dp),
                )
            }
            item {
                InspectionCheckActions(
                        isFormEnabled = isFormEnabled,
                        isSaving = isSaving,
                        onReset = onReset,
                        onConfirm = onConfirm,
                        onDismiss = onDismiss,
                )
            }
        }
    }
}

/**
 * Blank inventory or factory numbers are replaced by a dash before being formatted into the
 * numbers line.
 */
@Composable
private fun CheckObjectHeading(ui: InspectionObjectCheckUi) {
    Column(modifier = Modifier.padding(start = 18.dp, top = 18.dp, end = 18.dp, bottom = 4.dp)) {
        Text(
                text = ui.name,
                color = AppTheme.colors.textPrimary,
                style = AppTypography.medium16.copy(fontWeight = FontWeight.Bold),
        )
        Text(
                text = stringResource(
                        R.string.inspection_object_numbers,
                        ui.inventoryNumber.ifBlank { "\u2014" },
                        ui.factoryNumber.ifBlank { "\u2014" },
                ),
                modifier = Modifier.padding(top = 2.dp),
                color = AppTheme.colors.textMuted,
                style = AppTypography.normal14.copy(fontSize = 12.sp),
        )
    }
}

/**
 * Two text options act as a radio group. selectableGroup on the row plus Role.RadioButton on each
 * option let accessibility services announce them as one choice. Tapping the already selected
 * option still calls onVerifiedChanged with the same value.
 */
@Composable
private fun VerificationOptions(verified: Boolean, enabled: Boolean, onVerifiedChanged: (Boolean) -> Unit) {
    Row(
            modifier =
                    Modifier.fillMaxWidth()
                            .selectableGroup()
                            .padding(start = 18.dp, top = 14.dp, end = 18.dp, bottom = 6.dp),
            horizontalArrangement = Arrangement.spacedBy(22.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
    ) {
        // The false option comes first, so "not verified" is on the left and "verified" on the
        // right.
        listOf(false, true).forEach { value ->
            if (value) {
                // Drawn only before the true option, which places the thin divider between the two
                // choices.
                Box(Modifier.size(width = 1.dp, height = 18.dp).background(AppTheme.colors.inputBorder))
            }
            // The selected option is drawn bold in the larger button style and primary colour, and
            // the other in the placeholder colour.
            val selected = verified == value
            Text(
                    text =
                            stringResource(
                                    if (value) {
                                        R.string.inspection_object_verified
                                    } else {
                                        R.string.inspection_object_not_verified
                                    }
                            ),
                    modifier =
                            Modifier.selectable(
                                    selected = selected,
                                    enabled = enabled,
                                    role = Role.RadioButton,
                                    onClick = { onVerifiedChanged(value) },
                            ),
                    color = if (selected) AppTheme.colors.textPrimary else AppTheme.colors.placeholder,
                    style =
                            if (selected) {
                                AppTypography.button17.copy(fontWeight = FontWeight.Bold)
                            } else {
                                AppTypography.normal14
                            },
            )
        }
    }
}

/**
 * Muted small text used for field labels, units, metadata and the empty-list message.
 */
@Composable
private fun CheckFieldLabel(text: String, modifier: Modifier = Modifier) =
        Text(
                text = text,
                modifier = modifier,
                color = AppTheme.colors.textMuted,
                style = AppTypography.normal14.copy(fontSize = 12.5.sp),
        )

/**
 * Label on top, then the input with an optional unit to its right, then an optional metadata line.
 * The decimal flag switches the input between a single-line numeric value and a free-text field,
 * changing the placeholder, keyboard, line mode and minimum height together.
 */
@Composable
internal fun InspectionCheckField(
        value: String,
        label: String,
        enabled: Boolean,
        onValueChanged: (String) -> Unit,
        modifier: Modifier = Modifier,
        decimal: Boolean = false,
        unit: String = "",
        metadata: String = "",
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(4.dp)) {
        CheckFieldLabel(label)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            InspectionCheckInput(
                    value = value,
                    label = label,
                    placeholder =
                            if (decimal) {
                                stringResource(R.string.inspection_indicator_value_placeholder)
                            } else {
                                stringResource(R.string.inspection_object_comment_hint)
                            },
                    enabled = enabled,
                    onValueChanged = onValueChanged,
                    modifier = Modifier.weight(1f).heightIn(min = if (decimal) 0.dp else 56.dp),
                    decimal = decimal,
            )
            // Blank units are skipped entirely, so the input then uses the full width.
            if (unit.isNotBlank()) {
                CheckFieldLabel(text = unit, modifier = Modifier.width(32.dp))
            }
        }
        // Blank metadata is omitted so no empty line adds spacing under the input.
        if (metadata.isNotBlank()) {
            CheckFieldLabel(text = metadata)
        }
    }
}

/**
 * Disabled state is expressed as readOnly, not as a disabled field: the text stays visible and
 * selectable but cannot be edited. The label becomes the content description because the visible
 * label sits outside this field.
 */
@Composable
private fun InspectionCheckInput(
        value: String,
        label: String,
        placeholder: String,
        enabled: Boolean,
        onValueChanged: (String) -> Unit,
        modifier: Modifier,
        decimal: Boolean = false,
) {
    val shape = RoundedCornerShape(9.dp)
    BasicTextField(
            value = value,
            onValueChange = onValueChanged,
            modifier =
                    modifier.border(1.dp, AppTheme.colors.inputBorder, shape)
                            .padding(horizontal = 10.dp, vertical = 8.dp)
                            .semantics(mergeDescendants = false) { contentDescription = label },
            singleLine = decimal,
            readOnly = !enabled,
            textStyle = AppTypography.normal14.copy(color = AppTheme.colors.textPrimary),
            keyboardOptions =
                    KeyboardOptions(keyboardType = if (decimal) KeyboardType.Decimal else KeyboardType.Text),
            cursorBrush = SolidColor(AppTheme.colors.brand),
            decorationBox = { innerTextField ->
                Box(contentAlignment = Alignment.TopStart) {
                    // The placeholder shows only while the value is empty, and innerTextField is
                    // drawn over it in the same Box so the cursor starts at the placeholder's
                    // position.
                    if (value.isEmpty()) {
                        Text(
                                text = placeholder,
                                color = AppTheme.colors.placeholder,
                                style = AppTypography.normal14,
                        )
                    }
                    innerTextField()
                }
            },
    )
}

/**
 * Custom danger-styled button built from a Box instead of BaseButton. clip comes before background
 * and clickable so the gradient and the ripple both follow the rounded shape. When disabled, only
 * the text colour changes and the gradient stays the same.
 */
@Composable
private fun InspectionCheckRepairButton(enabled: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier) {
    val colors = AppTheme.colors
    val shape = RoundedCornerShape(11.dp)
    Box(
            modifier =
                    modifier.fillMaxWidth()
                            .height(42.dp)
                            .clip(shape)
                            .background(Brush.verticalGradient(listOf(colors.settingsExitDangerStart, colors.dangerSurface)))
                            .border(1.dp, colors.settingsExitDangerBorder, shape)
                            .clickable(enabled = enabled, role = Role.Button, onClick = onClick)
                            .padding(horizontal = 8.dp),
            contentAlignment = Alignment.Center,
    ) {
        Text(
                text = stringResource(R.string.inspection_object_create_repair),
                color = if (enabled) colors.settingsExitDangerText else colors.dangerDisabled,
                style = AppTypography.normal14.copy(fontWeight = FontWeight.Medium),
        )
    }
}

/**
 * Three equal-width buttons with different enabling rules. Reset follows the form state. Cancel
 * stays enabled unless saving, so it also works while loading or on a read-only check. Confirm
 * stays enabled during saving and shows BaseButton's loading state. Example: a non-editable idle
 * check has Reset and Confirm disabled but Cancel enabled.
 */
@Composable
private fun InspectionCheckActions(
        isFormEnabled: Boolean,
        isSaving: Boolean,
        onReset: () -> Unit,
        onConfirm: () -> Unit,
        onDismiss: () -> Unit,
) {
    val shape = RoundedCornerShape(12.dp)
    Row(
            modifier =
                    Modifier.fillMaxWidth()
                            .padding(start = 18.dp, top = 12.dp, end = 18.dp, bottom = 18.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
    ) {
        BaseButton(
                text = stringResource(R.string.inspection_indicator_reset),
                onClick = onReset,
                modifier = Modifier.weight(1f),
                enabled = isFormEnabled,
                style = BaseButtonStyle.SECONDARY,
                height = 44.dp,
                shape = shape,
        )
        BaseButton(
                text = stringResource(R.string.inspection_picker_cancel),
                onClick = onDismiss,
                modifier = Modifier.weight(1f),
                enabled = !isSaving,
                style = BaseButtonStyle.SECONDARY,
                height = 44.dp,
                shape = shape,
        )
        BaseButton(
                text = stringResource(R.string.inspection_indicator_ok),
                onClick = onConfirm,
                modifier = Modifier.weight(1f),
                enabled = isFormEnabled || isSaving,
                isLoading = isSaving,
                height = 44.dp,
                shape = shape,
        )
    }
}

@Keep
@PreviewLightDark
@PreviewFontScale
@Composable
private fun InspectionObjectCheckPreview() =
        AppTheme {
            InspectionObjectCheckPanel(
                    ui =
                            InspectionObjectCheckUi(
                                    name = "Объект 1",
                                    inventoryNumber = "",
                                    factoryNumber = "",
                                    verified = false,
                                    comment = "",
                                    isLoading = false,
                                    isSaving = false,
                                    editable = true,
                                    indicators = listOf(InspectionIndicatorUi("3.2", "Текст", "", "", "", "")),
                            ),
                    onVerifiedChanged = {},
                    onValueChanged = { _, _ -> },
                    onCommentChanged = {},
                    onRepairClick = {},
                    onReset = {},
                    onConfirm = {},
                    onDismiss = {},
            )
        }
