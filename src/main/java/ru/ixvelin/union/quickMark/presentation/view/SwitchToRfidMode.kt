/*
 * Selects the RFID reading-mode tab, then sends OnShowProgressBar(false), in that order, through
 * accept.
 */
package ru.ixvelin.union.quickMark.presentation.view

import reader.ReadMode
import ru.ixvelin.union.quickMark.presentation.store.QuickMarkStore

internal suspend fun QuickMarkComposeFragment.switchToRfidMode() {
    accept(QuickMarkStore.Intent.OnReadingModeTabChanged(ReadMode.RFID))
    accept(QuickMarkStore.Intent.OnShowProgressBar(false))
}
