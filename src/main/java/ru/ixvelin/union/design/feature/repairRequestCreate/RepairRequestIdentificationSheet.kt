/*
 * Shows a bottom sheet listing the ways to identify an accounting object, over a scrim that
 * dismisses it. The caller owns visibility: the visible flag drives two AnimatedVisibility layers,
 * a fading scrim and a panel sliding up from the bottom. Tapping a method only reports it through
 * onMethodSelected, so hiding the sheet afterwards is left to the caller.
 */
package ru.ixvelin.union.design.feature.repairRequestCreate

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.ixvelin.union.design.R
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.design.theme.AppTypography

/** A bottom sheet that offers the ways to identify the accounting object: camera, barcode, RFID. */
@Composable
fun RepairRequestIdentificationSheet(
    visible: Boolean,
    onDismiss: () -> Unit,
    onMethodSelected: (RepairRequestIdentificationMethod) -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(modifier = modifier) {
        // The scrim is emitted first, so the panel lies above it. Its click shows no ripple, uses
        // a remembered interaction source, and calls onDismiss on any tap.
        AnimatedVisibility(visible = visible, modifier = Modifier.fillMaxSize(), enter = fadeIn(), exit = fadeOut()) {
            Box(
                Modifier
                    .fillMaxSize()
                    .background(AppTheme.colors.sheetScrim)
                    .clickable(remember { MutableInteractionSource() }, indication = null, onClick = onDismiss)
            )
        }
        // The offset lambda returns the panel's full height, so the panel enters from just below
        // the bottom edge and leaves the same way.
        AnimatedVisibility(
            visible = visible,
            modifier = Modifier.align(Alignment.BottomCenter),
            enter = slideInVertically { it },
            exit = slideOutVertically { it }
        ) {
            // Only the top corners are rounded, since the panel rests against the bottom edge.
            val shape = RoundedCornerShape(topStart = 22.dp, topEnd = 22.dp)
            Column(
                Modifier
                    .fillMaxWidth()
                    .background(AppTheme.colors.canvas, shape)
                    .padding(bottom = 26.dp, top = 16.dp)
            ) {
                Text(
                    stringResource(R.string.repair_request_identify_object),
                    modifier = Modifier.padding(horizontal = 18.dp, vertical = 8.dp),
                    color = AppTheme.colors.textPrimary,
                    style = AppTypography.medium16
                )
                // One full-width row per method, in the enum's declaration order. Padding comes
                // after clickable, so the padded area is tappable too.
                RepairRequestIdentificationMethod.entries.forEach { method ->
                    Text(
                        stringResource(method.textId()),
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onMethodSelected(method) }
                            .padding(horizontal = 18.dp, vertical = 14.dp),
                        color = AppTheme.colors.textPrimary,
                        style = AppTypography.normal16
                    )
                }
            }
        }
    }
}

/**
 * There is no else branch, so every identification method needs a label here or the code fails to
 * compile.
 */
private fun RepairRequestIdentificationMethod.textId(): Int = when (this) {
    RepairRequestIdentificationMethod.CAMERA -> R.string.repair_request_identification_camera
    RepairRequestIdentificationMethod.BARCODE -> R.string.repair_request_identification_barcode
    RepairRequestIdentificationMethod.RFID -> R.string.repair_request_identification_rfid
}
