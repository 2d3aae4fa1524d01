/*
 * Draws a full-screen dimmed overlay with a centered surface that holds scrollable text and, when
 * button text is given, a single button. Tapping the backdrop or the button calls onDismiss, and
 * the caller decides what closing means. The preview renders the dialog over a white background.
 */
package ru.ixvelin.union.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Composable
fun InfoDialog(
    title: String,
    confirmButtonText: String = "",
    textColor: Color = black,
    onDismiss: () -> Unit
) {
    // The overlay's clickable uses a fresh interaction source and a null indication, so a tap on
    // the dim backdrop calls onDismiss without a ripple.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = black_50)
            .clickable(
                interactionSource = MutableInteractionSource(),
                indication = null,
                onClick = onDismiss
            ),
        contentAlignment = Alignment.Center
    ) {
        ResponsiveDialogSurface(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // weight(1f, fill = false) lets the text take only the height it needs. The button
                // is measured first, so long text shrinks to the remaining height and scrolls
                // while the button stays visible.
                Content(
                    title = title,
                    textColor = textColor,
                    modifier = Modifier
                        .weight(1f, fill = false)
                        .verticalScroll(rememberScrollState())
                )
                // An empty confirmButtonText, the default, drops both the spacer and the button,
                // which leaves a backdrop tap as the only dismissal path here.
                if (confirmButtonText.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(8.dp))
                    DialogActionButtons {
                        TextButton(
                            text = confirmButtonText,
                            onClick = onDismiss
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun Content(
    title: String,
    textColor: Color,
    modifier: Modifier = Modifier
) {
    // The padding is chained after the caller's scroll modifier, so it sits inside the scrolled
    // area and moves with the text.
    Column(
        modifier = modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title,
            color = textColor
        )
    }
}

@Preview
@Composable
fun InfoDialogPreview() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = white),
        contentAlignment = Alignment.TopStart
    ) {
        // The button text is non-empty, so the preview also shows the button row.
        InfoDialog(
            title = "title",
            confirmButtonText = "Ok",
            onDismiss = {}
        )
    }
}
