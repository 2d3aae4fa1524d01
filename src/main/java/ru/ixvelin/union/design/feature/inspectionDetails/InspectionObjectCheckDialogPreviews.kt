/*
 * Shows InspectionObjectCheckPanel centred on a full-size box painted with the theme canvas
 * colour, at a fixed 360dp width, filled with a verified sample object.
 */
package ru.ixvelin.union.design.feature.inspectionDetails

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.ixvelin.union.design.theme.AppTheme

@Composable
private fun InspectionObjectCheckDialogPreview() {
    // The box fills the preview area and centres the panel, while the panel keeps its own fixed
    // width.
    Box(modifier = Modifier.fillMaxSize().background(AppTheme.colors.canvas), contentAlignment = Alignment.Center) {
        // One indicator has a value and one is empty, so both states appear; the lone "" after the
        // named indicators fills the next parameter by position.
        InspectionObjectCheckPanel(
            ui = InspectionObjectCheckUi(
                name = "Насос центробежный",
                inventoryNumber = "000123",
                factoryNumber = "SN-42",
                verified = true,
                indicators = listOf(
                    InspectionIndicatorUi("pressure", "Давление", "МПа", "0,6", "", ""),
                    InspectionIndicatorUi("temperature", "Температура", "°C", "", "", ""),
                ),
                "",
            ),
            {},
            { _, _ -> },
            {},
            {},
            {},
            {},
            {},
            modifier = Modifier.width(360.dp),
        )
    }
}
