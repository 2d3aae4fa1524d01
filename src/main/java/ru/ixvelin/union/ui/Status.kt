/*
 * Draws rounded pill-shaped labels for an object's status. The two public functions fix the
 * padding and text style and pass everything to BaseLabel. BaseLabel picks the text, the text
 * colour, the fill and the border colour from the Status and the flags it is given. The small
 * label can take a click handler and a half-transparent fill, and the medium label can switch to a
 * graphite border with black text.
 */
package ru.ixvelin.union.ui

import ru.ixvelin.union.design.theme.AppTheme
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.ixvelin.union.accountingObjects.domain.entity.ObjectStatusType
import ru.ixvelin.union.accountingObjects.domain.entity.Status

/**
 * This is the opacity applied to the status background colour when isShadowBackgroundColor is set,
 * so 0.5f draws the colour at half strength.
 */
private const val ALPHA = 0.5f

/**
 * Небольшая иконка со статусом технического состояния объекта
 *  @param status - Статус ([ObjectStatusType]) с данными для статуса (Цвет текста, цвет фона и т.д)
 *  @param text - String текст
 */
@Composable
fun SmallStatusLabel(
    status: Status,
    text: String?,
    onClick: () -> Unit = {},
    enabled: Boolean = true,
    isShadowBackgroundColor: Boolean = false,
) = BaseLabel(
    status = status,
    text = text,
    verticalPadding = 4.dp,
    horizontalPadding = 6.dp,
    textStyle = AppTheme.typography.caption,
    onClick = onClick,
    enabled = enabled,
    isShadowBackgroundColor = isShadowBackgroundColor
)

/**
 * Большая иконка со статусом технического состояния объекта
 * @param status - Статус ([ObjectStatusType]) с данными для статуса (Цвет текста, цвет фона и т.д)
 * @param text - String текст
 * @param textStyle - стиль текста (по умолчанию subtitle1)
 */
@Composable
fun MediumStatusLabel(
    status: Status,
    text: String?,
    textStyle: TextStyle = AppTheme.typography.subtitle1,
    isBorder: Boolean = false
) = BaseLabel(
    status = status,
    text = text,
    verticalPadding = 8.dp,
    horizontalPadding = 16.dp,
    textStyle = textStyle,
    isGraphiteBorder = isBorder
)

/**
 * MediumStatusLabel passes no onClick, so its label stays clickable but runs the empty default
 * handler.
 */
@Composable
private fun BaseLabel(
    status: Status,
    text: String?,
    verticalPadding: Dp,
    horizontalPadding: Dp,
    textStyle: TextStyle,
    onClick: () -> Unit = {},
    enabled: Boolean = true,
    isGraphiteBorder: Boolean = false,
    isShadowBackgroundColor: Boolean = false
) {
    // This value is the border colour, not the fill. The graphite flag is checked first, so if
    // both flags are set the border is graphite4 while the fill is still half-transparent.
    val backgroundColor = if (isGraphiteBorder) {
        graphite4
    } else if (isShadowBackgroundColor) {
        // The colour string is read as a packed Compose colour value, the same form the preview
        // produces with Color.value.toString().
        Color(status.backgroundColor.toULong()).copy(ALPHA)
    } else {
        Color(status.backgroundColor.toULong())
    }
    // The text is chosen in this order: the explicit text, then the string resource for textId,
    // then status.text, then an empty string. For example, with text and textId both null and
    // status.text set to "x", the label shows "x".
    val statusText = text ?: status.textId?.let { stringResource(it) } ?: status.text ?: ""
    // The graphite variant always shows black text, whatever the status defines.
    val statusTextColor = if (isGraphiteBorder) black else Color(status.textColor.toULong())
    // This is the fill. It matches the border colour except in the graphite case.
    val statusColor =
        if (isShadowBackgroundColor) Color(status.backgroundColor.toULong()).copy(ALPHA) else Color(
            status.backgroundColor.toULong()
        )
    // A 111.dp radius is larger than half the height of these labels, so Compose clamps it and the
    // ends become fully round. The null indication means a click shows no ripple, and because
    // padding comes after clickable, the padded area also takes clicks.
    Text(
        text = statusText,
        modifier = Modifier
            .background(statusColor, RoundedCornerShape(111.dp))
            .border(1.dp, backgroundColor, RoundedCornerShape(111.dp))
            .clickable(
                interactionSource = MutableInteractionSource(),
                indication = null,
                enabled = enabled,
                onClick = onClick
            )
            .padding(horizontal = horizontalPadding, vertical = verticalPadding),
        color = statusTextColor,
        textAlign = TextAlign.Center,
        style = textStyle
    )
}

@Preview
@Composable
private fun PreviewLabels() {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The explicit text "available" overrides the empty status text, and the text and fill use
        // the same colour here.
        SmallStatusLabel(
            ObjectStatusType(
                type = "",
                textColor = AppTheme.colors.secondaryColor.value.toString(),
                backgroundColor = AppTheme.colors.secondaryColor.value.toString(),
                text = ""
            ), text = "available"
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Without isBorder, this shows the plain medium style below the small one.
        MediumStatusLabel(
            ObjectStatusType(
                type = "",
                textColor = AppTheme.colors.secondaryColor.value.toString(),
                backgroundColor = AppTheme.colors.secondaryColor.value.toString(),
                text = ""
            ), text = "available"
        )
    }
}
