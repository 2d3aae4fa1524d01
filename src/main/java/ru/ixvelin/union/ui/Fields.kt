/*
 * Provides Compose form rows for showing and picking values: an enum dropdown, read-only info
 * rows, and checkbox and radio rows. The enum dropdown switches between a selected-value field and
 * an empty placeholder field, depending on whether a value is set. None of these composables hold
 * form data except the dropdown's remembered expanded flag. Current values arrive as parameters
 * and every change leaves through a callback, so the caller must update its own state and
 * recompose before a choice appears. By default most rows end in a 1dp brightGray underline.
 */
package ru.ixvelin.union.ui

import ru.ixvelin.union.design.theme.AppTheme
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.DropdownMenu
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.example.union_sync_api.entity.EnumSyncEntity
import com.pritatro.utils.clickableUnbounded
import ru.ixvelin.union.R

/**
 * These are label width fractions picked by getFraction: 0.5f for text values and 0.8f for strict
 * booleans.
 */
const val FRACTION005 = 0.5f
const val FRACTION008 = 0.8f

/**
 * Renders the current enum's name in a SelectedBaseField, or an UnselectedBaseField when enum is
 * null. Tapping either one toggles the menu of enums. With the default empty enums list the menu
 * opens with no items.
 */
@Composable
fun EnumDropdownFiled(
    enum: EnumSyncEntity?,
    enums: List<EnumSyncEntity> = emptyList(),
    label: String,
    isCrossVisible: Boolean = true,
    clickable: Boolean = true,
    isMandatory: Boolean = false,
    onEnumChanged: (EnumSyncEntity) -> Unit,
    onCrossClicked: () -> Unit
) {
    // Remembered across recompositions and shared by both field variants and the menu: the fields
    // toggle it, while dismissal and item clicks set it to false.
    var expanded by remember { mutableStateOf(false) }
    Column {
        // A non-null enum is shown by name in bold body1, with an optional cross that calls
        // onCrossClicked; the null branch shows only the label, coloured orange when isMandatory.
        if (enum != null) {
            SelectedBaseField(
                label = label,
                value = enum.name,
                onFieldClickListener = { expanded = !expanded },
                clickable = clickable,
                isCrossVisible = isCrossVisible,
                onCrossClickListener = onCrossClicked,
                fontWeight = FontWeight.Bold,
                labelStyle = AppTheme.typography.body1,
                valueStyle = AppTheme.typography.body1
            )
        } else {
            UnselectedBaseField(
                label = label,
                onFieldClickListener = { expanded = !expanded },
                isMandatory = isMandatory,
                fontWeight = FontWeight.Bold,
                labelStyle = AppTheme.typography.body1
            )
        }
        // onDismissRequest, such as a tap outside the menu, closes it without calling
        // onEnumChanged.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
        ) {
            // Each entity becomes a full-width centred clickable row; the index is used only to
            // decide where separators go.
            enums.forEachIndexed { index, entity ->
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable {
                                // The menu closes on every item click, and onEnumChanged fires
                                // even when the tapped entity is the one already selected, so
                                // callers see duplicate selections too.
                                expanded = false
                                onEnumChanged(entity)
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = entity.name,
                            modifier = Modifier.padding(vertical = 8.dp),
                            style = AppTheme.typography.body1
                        )
                    }
                    // A SmallSpacer follows every item except the last: with 3 enums, index 0 gets
                    // one (1 < 3), index 1 gets one (2 < 3), and index 2 does not (3 < 3 is
                    // false).
                    if (index + 1 < enums.size) {
                        SmallSpacer()
                    }
                }
            }
        }
    }
}

/**
 * Shows a read-only label and value on a white background by default, with an edit icon when
 * canEdit. The modifier parameter applies to the inner Row, not the outer Column, so BottomLine
 * sits outside its background and padding. cancel strikes through text values only.
 */
@Composable
fun ExpandedInfoField(
    modifier: Modifier = Modifier,
    label: String,
    value: String,
    canEdit: Boolean = false,
    onEditClickListener: () -> Unit = {},
    cancel: Boolean? = false,
    backgroundColor: Color = white
) {
    Column {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .background(backgroundColor)
                .padding(
                    start = 24.dp,
                    top = 8.dp,
                    end = 24.dp,
                    bottom = 8.dp
                ),
            verticalAlignment = Alignment.Top
        ) {
            // The label claims a fraction of the row's content width before the value is measured:
            // for value "true" it takes 80%, leaving about 20% minus the 2dp spacer for the
            // checkbox; for "Main office" it takes 50%.
            Text(
                text = label,
                modifier = Modifier.fillMaxWidth(getFraction(value)),
                color = graphite6,
                style = AppTheme.typography.body1
            )
            Spacer(modifier = Modifier.width(2.dp))
            // Fills whatever width the label and spacer leave, so the weighted value inside pushes
            // the edit icon to the end.
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                ExpandedInfoValue(value, cancel)
                // Only the icon calls onEditClickListener; the row itself has no click handling.
                if (canEdit) {
                    Spacer(modifier = Modifier.width(12.dp))
                    Image(
                        painter = painterResource(id = R.drawable.ic_edit),
                        contentDescription = null,
                        modifier = Modifier
                            .clickableUnbounded { onEditClickListener() }
                    )
                }
            }
        }
        BottomLine()
    }
}

// Boolean values are shown as a checkbox, so the label gets more width
fun getFraction(value: String): Float = if (value.toBooleanStrictOrNull() != null) FRACTION008 else FRACTION005

/**
 * Uses RowScope so its children can take weight. The check is strict and case-sensitive: only
 * exactly "true" or "false" become a checkbox, while "True", "1" or "" render as text.
 */
@Composable
private fun RowScope.ExpandedInfoValue(value: String, cancel: Boolean?) {
    if (value.toBooleanStrictOrNull() != null) {
        // The weighted spacer pushes the checkbox to the end of the row.
        Spacer(modifier = Modifier.weight(1f))
        // This cannot throw, because the strict-or-null check above has already succeeded.
        val bool = value.toBooleanStrict()
        // Display only: the checkbox is disabled and its listener does nothing.
        BaseCheckbox(modifier = Modifier, isChecked = bool, enabled = false, onCheckClickListener = {})
    } else {
        // Because cancel is nullable, only true strikes through the value; false and null both
        // keep plain body1.
        val style = if (cancel == true) {
            AppTheme.typography.body1.merge(TextStyle(textDecoration = TextDecoration.LineThrough))
        } else {
            AppTheme.typography.body1
        }
        Text(
            text = value,
            modifier = Modifier.weight(1f),
            fontWeight = FontWeight.Bold,
            style = style
        )
    }
}

/**
 * Shows the label above the value, with an optional cross on the right. The whole row calls
 * onFieldClickListener only when clickable is true. isMandatory here only drops the top padding
 * from 8dp to 0dp; it does not change colours. Unless overridden, the label uses caption, the
 * value uses body2, and the weight is Normal.
 */
@Composable
fun SelectedBaseField(
    isShowBottomLine: Boolean = true,
    label: String,
    value: String,
    onFieldClickListener: () -> Unit,
    clickable: Boolean = true,
    underlineColor: Color = brightGray,
    isCrossVisible: Boolean = false,
    onCrossClickListener: () -> Unit = {},
    isMandatory: Boolean = false,
    cancel: Boolean? = null,
    fontWeight: FontWeight = FontWeight.Normal,
    labelStyle: TextStyle = AppTheme.typography.caption,
    valueStyle: TextStyle = AppTheme.typography.body2
) {
    Column {
        // clickable comes before padding, so the padded area is part of the tap target.
        Row(
            modifier = Modifier
                .clickable(enabled = clickable, onClick = onFieldClickListener)
                .padding(
                    start = 16.dp,
                    top = if (isMandatory) 0.dp else 8.dp,
                    end = 16.dp,
                    bottom = 8.dp
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The text column takes all width left after the optional cross, so long values wrap
            // instead of pushing the cross off screen.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = label,
                    color = graphite5,
                    fontWeight = fontWeight,
                    style = labelStyle
                )
                Spacer(modifier = Modifier.height(2.dp))
                Text(
                    text = value,
                    style = if (cancel == true) {
                        valueStyle.merge(TextStyle(textDecoration = TextDecoration.LineThrough))
                    } else {
                        valueStyle
                    }
                )
            }
            // The cross has its own click handler, separate from the row click.
            if (isCrossVisible) {
                Spacer(modifier = Modifier.width(16.dp))
                Image(
                    painter = painterResource(id = R.drawable.ic_cross),
                    contentDescription = null,
                    modifier = Modifier
                        .size(10.dp)
                        .clickableUnbounded { onCrossClickListener() },
                    colorFilter = ColorFilter.tint(graphite4)
                )
            }
        }
        // padding comes after height and before background, so the 1dp line is drawn inset 16dp on
        // both sides rather than edge to edge.
        if (isShowBottomLine) {
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .padding(horizontal = 16.dp)
                    .background(underlineColor)
            )
        }
    }
}

/**
 * Placeholder for a field with no value, showing the label plus an optional error line. The whole
 * padded column is the tap target when clickable is true. isMandatory colours the label orange
 * instead of graphite5.
 */
@Composable
fun UnselectedBaseField(
    isShowBottomLine: Boolean = true,
    label: String,
    onFieldClickListener: () -> Unit,
    underlineColor: Color = brightGray,
    clickable: Boolean = true,
    error: String = "",
    isMandatory: Boolean = false,
    fontWeight: FontWeight = FontWeight.Normal,
    labelStyle: TextStyle = AppTheme.typography.caption
) {
    // There is no bottom padding, so anything after the underline sits directly under it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = clickable, onClick = onFieldClickListener)
            .padding(start = 16.dp, top = 16.dp, end = 16.dp)
    ) {
        Text(
            text = label,
            color = if (isMandatory) orange else graphite5,
            fontWeight = fontWeight,
            style = labelStyle
        )
        Spacer(modifier = Modifier.height(16.dp))
        // This underline spans the column's padded width; the 16dp inset comes from the column
        // padding, not from the spacer.
        if (isShowBottomLine) {
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(underlineColor)
            )
        }
        // A blank error, either the default "" or whitespace only, hides the error line and its
        // 4dp gap.
        if (error.isNotBlank()) {
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = error,
                color = blue6,
                style = AppTheme.typography.caption
            )
        }
    }
}

/**
 * Both the whole column and the checkbox call onFieldClickListener, so the caller must flip
 * isSelected itself. enabled is passed only to BaseCheckbox, so the surrounding column click area
 * stays active.
 */
@Composable
fun CheckBoxField(
    isShowBottomLine: Boolean = true,
    label: String,
    onFieldClickListener: () -> Unit,
    isSelected: Boolean,
    enabled: Boolean = true,
    paddingStart: Dp = 16.dp,
    paddingEnd: Dp = 16.dp,
    paddingTop: Dp = 16.dp,
    paddingBottom: Dp = 16.dp
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onFieldClickListener)
            .padding(
                start = paddingStart,
                top = paddingTop,
                end = paddingEnd,
                bottom = paddingBottom
            )
    ) {
        // This 16dp end padding adds to paddingEnd, keeping the label further from the right edge.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(end = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            BaseCheckbox(
                modifier = Modifier,
                isChecked = isSelected,
                enabled = enabled,
                onCheckClickListener = onFieldClickListener
            )
            Spacer(modifier = Modifier.width(4.dp))
            Text(
                text = label,
                color = graphite5,
                style = AppTheme.typography.body2
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        if (isShowBottomLine) {
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(brightGray)
            )
        }
    }
}

/**
 * Shows the label on the left and a radio button at the end, with an optional info line below.
 * Both the whole column and the radio call onFieldClickListener.
 */
@Composable
fun RadioButtonField(
    isShowBottomLine: Boolean = true,
    label: String,
    isSelected: Boolean,
    info: List<String>? = null,
    onFieldClickListener: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onFieldClickListener)
            .padding(
                start = 16.dp,
                top = 16.dp,
                end = 16.dp
            )
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(end = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = label,
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 40.dp),
                color = AppTheme.colors.mainTextColor,
                style = AppTheme.typography.body2
            )
            BaseRadioButton(
                isSelected = isSelected,
                onClick = onFieldClickListener
            )
        }
        // info is joined with " | ", so ["A", "B"] shows "A | B". An empty list still emits a Text
        // with an empty string, while null omits it.
        if (info != null) {
            Text(
                text = info.joinToString(" | "),
                color = AppTheme.colors.secondaryColor,
                style = AppTheme.typography.body2
            )
        }

        Spacer(modifier = Modifier.height(16.dp))
        if (isShowBottomLine) {
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(brightGray)
            )
        }
    }
}

/**
 * Unlike RadioButtonField, only the label text and the radio are clickable, not the whole row.
 * There is no underline or bottom spacer, and the end padding is 32dp.
 */
@Composable
fun InventoryRadioButtonField(
    label: String,
    onFieldClickListener: () -> Unit,
    isSelected: Boolean
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 16.dp,
                top = 16.dp,
                end = 32.dp
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = label,
            modifier = Modifier
                .weight(1f)
                .padding(end = 40.dp)
                .clickable(onClick = onFieldClickListener),
            color = AppTheme.colors.mainTextColor,
            style = AppTheme.typography.body2
        )
        BaseRadioButton(
            isSelected = isSelected,
            onClick = onFieldClickListener
        )
    }
}

/**
 * The row is followed by a gap and an underline without a wrapping Column, so the caller's layout
 * decides where they go: inside a Column they stack below the row. enabled gates both the label
 * click and the checkbox.
 */
@Composable
fun InventoryCheckboxField(
    label: String,
    isChecked: Boolean,
    enabled: Boolean,
    onCheckClickListener: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 16.dp,
                top = 16.dp,
                end = 32.dp
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = label,
            modifier = Modifier
                .weight(1f)
                .padding(end = 40.dp)
                .clickable(enabled = enabled, onClick = onCheckClickListener),
            color = AppTheme.colors.mainTextColor,
            style = AppTheme.typography.body2
        )
        BaseCheckbox(
            modifier = Modifier,
            isChecked = isChecked,
            enabled = enabled,
            onCheckClickListener = onCheckClickListener
        )
    }
    Spacer(modifier = Modifier.height(16.dp))
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(brightGray)
    )
}

/**
 * Renders CheckBoxField checked, with default padding and an underline.
 */
@Preview
@Composable
fun CheckBoxFieldPreview() {
    CheckBoxField(
        label = "Label",
        onFieldClickListener = {},
        isSelected = true
    )
}
