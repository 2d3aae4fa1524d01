/*
 * Selects the BARCODE reading-mode tab, then sends OnShowProgressBar(false), in that order,
 * through accept.
 */
package ru.ixvelin.union.quickMark.presentation.view

import reader.ReadMode
import ru.ixvelin.union.quickMark.presentation.store.QuickMarkStore

internal suspend fun QuickMarkComposeFragment.switchToBarcodeMode() {
    accept(QuickMarkStore.Intent.OnReadingModeTabChanged(ReadMode.BARCODE))
    accept(QuickMarkStore.Intent.OnShowProgressBar(false))
}
