/*
 * Reusable Compose buttons for the app, all built on an 8.dp rounded shape, with AppTheme's main
 * color as the usual fill or accent and a fixed grey or white for the disabled state. Some wrap
 * the Material Button and take their colors from ButtonDefaults.buttonColors. Others build their
 * own clickable from Box or Image modifiers, so the order of those modifiers decides what gets
 * clipped, padded and tapped. ButtonWithLoader delegates to ButtonWithContent and only decides
 * what goes inside it. The previews at the end render sample instances with fixed arguments.
 */
package ru.ixvelin.union.ui

import ru.ixvelin.union.design.theme.AppTheme
import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

import reader.ReadMode

import ru.ixvelin.union.R
import ru.ixvelin.union.design.components.ReadingModeSelector

/**
 * Gives a 48.dp-tall filled button whose content is swapped for a loader while loading. isLoading
 * only changes what is drawn: whether the button is enabled comes from isEnabled alone. The
 * caller's modifier is applied first and the 48.dp height is chained after it.
 */
@Composable
fun ButtonWithLoader(
    onClick: () -> Unit,
    modifier: Modifier,
    isEnabled: Boolean,
    isLoading: Boolean,
    disabledBackgroundColor: Color = graphite3,
    content: @Composable () -> Unit,
) {
    // The Column fills the button's height and centers its child, so the loader and the caller's
    // content sit in the same centered slot.
    ButtonWithContent(
        content = {
            Column(
                modifier = Modifier.fillMaxHeight(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // While loading, the caller's content is not composed at all, so any state it
                // remembers is dropped and rebuilt once loading ends.
                if (isLoading) {
                    DottedLoader(
                        modifier = Modifier
                            .fillMaxHeight()
                    )
                } else {
                    content.invoke()
                }
            }
        },
        modifier = modifier.height(48.dp),
        isEnabled = isEnabled,
        onClick = onClick,
        disabledBackgroundColor = disabledBackgroundColor,
    )
}

/**
 * Filled text button with 16.dp vertical padding. The label is white in both the enabled and
 * disabled states; only the background changes, to disabledBackgroundColor (graphite2 by default).
 */
@Composable
fun BaseButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean = true,
    isAllUppercase: Boolean = true,
    backgroundColor: Color = AppTheme.colors.mainColor,
    disabledBackgroundColor: Color = graphite2,
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = backgroundColor,
            disabledBackgroundColor = disabledBackgroundColor,
        ),
        contentPadding = PaddingValues(vertical = 16.dp),
        enabled = enabled,
    ) {
        // Kotlin's uppercase() does not depend on the device locale, so "Title" always becomes
        // "TITLE".
        Text(
            text = if (isAllUppercase) text.uppercase() else text,
            style = AppTheme.typography.body2,
            color = white,
            fontWeight = FontWeight.Medium
        )
    }
}

/**
 * Takes no enabled flag, so the button is always enabled. It has a white fill and a 1.dp border,
 * and the border and text colors are set separately even though both default to the main color.
 */
@Composable
fun OutlinedButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier,
    textStyle: TextStyle = AppTheme.typography.body2,
    textColor: Color = AppTheme.colors.mainColor,
    fontWeight: FontWeight = FontWeight.Medium,
    outlineColor: Color = AppTheme.colors.mainColor,
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        border = BorderStroke(1.dp, outlineColor),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = white,
        ),
        contentPadding = PaddingValues(vertical = 16.dp),
    ) {
        Text(
            text = text,
            style = textStyle,
            color = textColor,
            fontWeight = fontWeight
        )
    }
}

/**
 * Has no modifier parameter, so callers cannot size or place it directly.
 */
@Composable
fun TextButton(
    text: String,
    onClick: () -> Unit,
    enabled: Boolean = true,
    isTextUpperCased: Boolean = true,
    style: TextStyle = AppTheme.typography.body2,
) {
    // clickable comes before padding, so the 8.dp horizontal and 16.dp vertical padding count as
    // part of the tap area.
    Box(
        modifier = Modifier
            .clickable(
                onClick = onClick,
                enabled = enabled
            )
            .padding(
                horizontal = 8.dp,
                vertical = 16.dp
            )
    ) {
        // Only the text color marks the disabled state: it is mainColor when enabled and psb4 when
        // disabled.
        Text(
            text = if (isTextUpperCased) text.uppercase() else text,
            style = style,
            color = if (enabled) AppTheme.colors.mainColor else psb4
        )
    }
}

/**
 * When disabled, the fill and the border are both timberWolf, so the outline disappears, and the
 * icon is tinted white. When enabled, the fill is white and both the border and the icon use the
 * main color.
 */
@Composable
fun OutlinedImageButton(
    imageId: Int,
    onClick: () -> Unit,
    enabled: Boolean,
    modifier: Modifier,
    paddingValues: PaddingValues,
) {
    val backgroundColor = if (enabled) white else timberWolf
    val borderColor = if (enabled) AppTheme.colors.mainColor else timberWolf

    // Background and border are drawn before the clip. The clip comes before clickable, so the
    // press ripple stays inside the rounded corners.
    Box(
        modifier = modifier
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(8.dp),
            )
            .border(
                width = 1.dp,
                color = borderColor,
                shape = RoundedCornerShape(8.dp)
            )
            .clip(RoundedCornerShape(8.dp))
            .clickable(
                onClick = onClick,
                enabled = enabled
            )
            .padding(paddingValues)
    ) {
        // contentDescription is null, so accessibility services get no label for this button.
        Image(
            painter = painterResource(id = imageId),
            contentDescription = null,
            colorFilter = ColorFilter.tint(
                color = if (enabled) AppTheme.colors.mainColor else white
            )
        )
    }
}


/**
 * Turns a ReadMode into a label and an optional icon for ReadingModeSelector.
 */
@Composable
fun ReadingModeButton(
    readingModeTab: ReadMode,
    onClick: () -> Unit,
    rfidLevel: Int?,
) {
    // For RFID with rfidLevel 5, the label is the mode title followed by " 5". A null level, or
    // any other mode, shows the title alone.
    val title: String = if (readingModeTab == ReadMode.RFID && rfidLevel != null) {
        "${readingModeTab.title} $rfidLevel"
    } else {
        readingModeTab.title
    }

    // Only BARCODE_CAMERA gets the camera icon; every other mode passes a null icon.
    val trailingIcon = if (
        readingModeTab == ReadMode.BARCODE_CAMERA
    ) {
        painterResource(id = R.drawable.ic_camera)
    } else null

    ReadingModeSelector(
        label = title,
        onClick = onClick,
        modeIcon = trailingIcon,
        backgroundColor = AppTheme.colors.mainColor,
        textStyle = AppTheme.typography.body2,
    )
}

/**
 * Filled image button. The background is mainColor when enabled and graphite3 when disabled, and
 * the caller can supply contentDescription for accessibility.
 */
@Composable
fun ImageButton(
    @DrawableRes imageId: Int,
    paddings: PaddingValues,
    onClick: () -> Unit,
    isEnabled: Boolean = true,
    contentDescription: String? = null
) {
    val backgroundColor =
        if (isEnabled) {
            AppTheme.colors.mainColor
        } else {
            graphite3
        }
    val image = painterResource(id = imageId)
    val modifier = Modifier.background(
        color = backgroundColor,
        shape = RoundedCornerShape(8.dp)
    )

    // The interaction source is remembered so the same instance survives recomposition and the
    // ripple's press state is not reset.
    val interactionSource = remember { MutableInteractionSource() }

    // padding comes after clickable, so the padded margin around the image is also tappable.
    Image(
        painter = image,
        contentDescription = contentDescription,
        modifier = modifier
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(),
                enabled = isEnabled,
                onClick = onClick,
            )
            .clip(RoundedCornerShape(8.dp))
            .padding(paddings)
    )
}

/**
 * The image is fixed at imageSize and paddings wrap it, so with 24.dp x 24.dp and 12.dp padding
 * the button measures 48.dp square.
 */
@Composable
fun BoxImageButton(
    @DrawableRes imageId: Int,
    paddings: PaddingValues,
    imageSize: DpSize,
    onClick: () -> Unit,
    isEnabled: Boolean = true,
    enableBackgroundColor: Color = AppTheme.colors.mainColor,
    disableBackgroundColor: Color = graphite3,
) {
    val backgroundColor =
        if (isEnabled) enableBackgroundColor else disableBackgroundColor
    val interactionSource = remember { MutableInteractionSource() }
    Box(
        modifier = Modifier
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(8.dp),
            )
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(),
                enabled = isEnabled,
                onClick = onClick
            )
            .clip(RoundedCornerShape(8.dp))
            .padding(paddings),
    ) {
        Image(
            painter = painterResource(id = imageId),
            contentDescription = null,
            modifier = Modifier.size(imageSize)
        )
    }
}

/**
 * Filled button around arbitrary content. It uses Material's default content padding, and its
 * enabled color is always mainColor, while the disabled color can be overridden.
 */
@Composable
fun ButtonWithContent(
    content: @Composable () -> Unit,
    onClick: () -> Unit,
    modifier: Modifier,
    isEnabled: Boolean,
    disabledBackgroundColor: Color = graphite3,
) {
    // The enabled flag goes straight to Material's Button, which ignores clicks and switches to
    // disabledBackgroundColor when it is false.
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = isEnabled,
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = AppTheme.colors.mainColor,
            disabledBackgroundColor = disabledBackgroundColor,
        )
    ) { content.invoke() }
}

/**
 * Shows the RFID label with level 5 appended.
 */
@Preview
@Composable
fun ReadingModeButtonPreview() {
    ReadingModeButton(
        onClick = {},
        readingModeTab = ReadMode.RFID,
        rfidLevel = 5
    )
}

@Preview
@Composable
fun ImageButtonPreview() {
    ImageButton(
        R.drawable.ic_camera,
        onClick = {},
        paddings = PaddingValues(12.dp)
    )
}

@Preview
@Composable
fun BaseButtonPreview() {
    BaseButton(
        text = "Title",
        onClick = {},
        modifier = Modifier.fillMaxWidth(),
    )
}

@Preview
@Composable
fun OutlinedButtonPreview() {
    OutlinedButton(
        text = "Title",
        onClick = {},
        modifier = Modifier.fillMaxWidth()
    )
}

@Preview
@Composable
fun OutlinedImageButtonPreview() {
    OutlinedImageButton(
        imageId = R.drawable.ic_arrow_back,
        onClick = {},
        modifier = Modifier,
        enabled = true,
        paddingValues = PaddingValues(20.dp)
    )
}

@Preview
@Composable
fun TextButtonPreview() {
    TextButton(
        text = "Title",
        onClick = {},
    )
}


/**
 * Private, so only the preview tooling can reach it.
 */
@Preview
@Composable
private fun BoxImageButtonPreview() {
    BoxImageButton(
        imageId = R.drawable.ic_reading,
        onClick = {},
        paddings = PaddingValues(12.dp),
        imageSize = DpSize(24.dp, 24.dp)
    )
}
