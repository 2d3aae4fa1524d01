/*
 * Shows the barcode scanner layout with fixed texts and an empty scanner area.
 */
package ru.ixvelin.union.design.components

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

/**
 * This lambda is passed as scannerContent below, so the overlay draws nothing inside the scanner
 * slot.
 */
internal val barcodeScannerBoxLambda: @Composable BoxScope.() -> Unit =  {  }

internal val barcodeScannerOverlayLambda: @Composable () -> Unit = {
        BarcodeScannerContent(
            title = "Сканирование штрихкода",
            closeText = "Закрыть",
            hintText = "Поместите штрихкод внутрь рамки",
            onClose = {},
            scannerContent = barcodeScannerBoxLambda,
        )
    }
