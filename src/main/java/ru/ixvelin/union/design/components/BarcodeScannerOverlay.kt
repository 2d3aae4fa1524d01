/*
 * Shows a full-screen barcode camera screen. The caller's preview content fills the box, and an
 * overlay drawn on top of it darkens everything except a centered rounded square. The overlay also
 * animates a scan line inside that square, puts a close pill and a title along the top, and places
 * the instruction text under the square. The scrim cutout, the frame and the hint position all
 * depend on ScannerFrameSize and on the frame being centered in the full overlay, so a change to
 * one must be matched in the others.
 */
package ru.ixvelin.union.design.components

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.design.theme.AppTypography

/**
 * Side length shared by the visible frame, the scrim cutout and the hint offset, which keeps all
 * three lined up.
 */
private val ScannerFrameSize = 250.dp
/**
 * The 24dp radius must match the corner hard-coded in BarcodeScannerScrim, or the border and the
 * cutout will not line up.
 */
private val ScannerFrameShape = RoundedCornerShape(24.dp)
private val ScannerCloseShape = RoundedCornerShape(20.dp)

@Composable
fun BarcodeScannerContent(
    title: String,
    closeText: String,
    instruction: String,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
    previewContent: @Composable BoxScope.() -> Unit,
) {
    // Children draw in declaration order, so previewContent sits underneath and the overlay covers
    // it.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(AppTheme.colors.barcodeCameraBackground),
    ) {
        previewContent()
        // matchParentSize gives the overlay the Box's size without letting it take part in
        // measuring the Box.
        BarcodeScannerOverlay(
            title = title,
            closeText = closeText,
            instruction = instruction,
            onClose = onClose,
            modifier = Modifier.matchParentSize(),
        )
    }
}

@Composable
private fun BarcodeScannerOverlay(
    title: String,
    closeText: String,
    instruction: String,
    onClose: () -> Unit,
    modifier: Modifier,
) {
    // BoxWithConstraints supplies maxHeight, which the instruction offset needs below.
    BoxWithConstraints(modifier = modifier) {
        BarcodeScannerScrim(modifier = Modifier.matchParentSize())
        BarcodeScannerFrame(
            modifier = Modifier.align(Alignment.Center),
        )

        // A 36dp bar holds two items: the close pill sits at the start, and the title is centered
        // on the full bar width rather than on the space beside the pill.
        Box(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .fillMaxWidth()
                .padding(start = 16.dp, top = 18.dp, end = 16.dp)
                .height(36.dp),
        ) {
            // clip comes before background and clickable, so the fill and the touch ripple follow
            // the rounded shape. The padding comes after clickable, so the whole pill, including
            // its side space, responds to taps.
            Box(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .height(36.dp)
                    .clip(ScannerCloseShape)
                    .background(AppTheme.colors.barcodeCameraTopControl)
                    .clickable(onClick = onClose)
                    .padding(horizontal = 14.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = closeText,
                    color = AppTheme.colors.onBrand,
                    style = AppTypography.normal15Medium,
                )
            }
            Text(
                text = title,
                modifier = Modifier.align(Alignment.Center),
                color = AppTheme.colors.onBrand,
                style = AppTypography.normal15Medium.copy(fontWeight = FontWeight.SemiBold),
                textAlign = TextAlign.Center,
                maxLines = 1,
            )
        }

        // Places the instruction just below the centered scanner frame.
        val hintTop = (maxHeight + ScannerFrameSize) * 0.5f + 26.dp
        // With maxHeight 800dp, hintTop is (800 + 250) / 2 + 26 = 551dp. The frame's bottom edge
        // is at (800 - 250) / 2 + 250 = 525dp, which leaves a 26dp gap.
        Column(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(start = 24.dp, top = hintTop, end = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The 230dp cap keeps the text narrower than the 250dp frame above it.
            Text(
                text = instruction,
                modifier = Modifier.widthIn(max = 230.dp),
                color = AppTheme.colors.barcodeCameraInstruction,
                textAlign = TextAlign.Center,
                style = AppTypography.normal13,
            )
        }
    }
}

@Composable
private fun BarcodeScannerFrame(
    modifier: Modifier = Modifier,
) {
    val transition = rememberInfiniteTransition(label = "barcodeScannerLine")
    // progress rises linearly from 0 to 1 over 1450 ms and then runs back down, so a full
    // down-and-up sweep takes 2900 ms.
    val progress by transition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1450, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse,
        ),
        label = "barcodeScannerProgress",
    )
    // At progress 0 the line sits at 12dp. At progress 1 it sits at 12 + 224 = 236dp, so its 2dp
    // height ends at 238dp, 12dp above the frame's bottom. At 0.5 it is at 124dp.
    val frameOffset = 12.dp + (ScannerFrameSize - 26.dp) * progress

    Box(
        modifier = modifier
            .size(ScannerFrameSize)
            .border(
                width = 3.dp,
                color = AppTheme.colors.barcodeCameraFrame,
                shape = ScannerFrameShape,
            ),
    ) {
        // The horizontal padding is applied before fillMaxWidth, so the line spans 250 - 24 =
        // 226dp. The offset moves only where the line is drawn, not its layout size. The shadow is
        // drawn before the background, giving the line a glow in the same color.
        Box(
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(horizontal = 12.dp)
                .offset(y = frameOffset)
                .fillMaxWidth()
                .height(2.dp)
                .shadow(
                    elevation = 10.dp,
                    shape = RoundedCornerShape(1.dp),
                    ambientColor = AppTheme.colors.barcodeCameraScanLine,
                    spotColor = AppTheme.colors.barcodeCameraScanLine,
                )
                .background(
                    color = AppTheme.colors.barcodeCameraScanLine,
                    shape = RoundedCornerShape(1.dp),
                ),
        )
    }
}

@Composable
private fun BarcodeScannerScrim(
    modifier: Modifier = Modifier,
) {
    // The color is read before Canvas because the drawing lambda is not a composable scope.
    val scrimColor = AppTheme.colors.barcodeCameraScrim
    Canvas(modifier = modifier) {
        val frame = ScannerFrameSize.toPx()
        val corner = 24.dp.toPx()
        // These values center the cutout. For example, a width of 360dp gives left = (360 - 250) /
        // 2 = 55dp. If the canvas is smaller than the frame, left and top turn negative.
        val left = (size.width - frame) * 0.5f
        val top = (size.height - frame) * 0.5f
        // Even-odd fill leaves the centered rounded frame area uncovered.
        val path = Path().apply {
            // With even-odd filling, the rounded square lies inside both shapes. It is crossed
            // twice, so it stays unfilled and the camera shows through.
            fillType = PathFillType.EvenOdd
            addRect(Rect(0f, 0f, size.width, size.height))
            addRoundRect(RoundRect(Rect(left, top, left + frame, top + frame), CornerRadius(corner, corner)))
        }
        drawPath(path, color = scrimColor)
    }
}

/**
 * Renders the screen inside AppTheme with sample Russian strings, an empty preview slot and a
 * close action that does nothing.
 */
@Preview(name = "Barcode Scanner Content")
@Composable
private fun BarcodeScannerContentPreview() {
    AppTheme {
        BarcodeScannerContent(
            title = "Сканирование",
            closeText = "Закрыть",
            instruction = "Отсканируйте QR-код в магазине или мобильном приложении партнёрской сети",
            onClose = {},
            previewContent = {},
        )
    }
}
