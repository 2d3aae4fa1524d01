/*
 * Selects the SN reading-mode tab, then sends OnShowProgressBar(false), in that order.
 */
package ru.ixvelin.union.quickMark.presentation.view

import reader.ReadMode
import ru.ixvelin.union.quickMark.presentation.store.QuickMarkStore

internal suspend fun QuickMarkComposeFragment.switchToSnMode() {
    accept(QuickMarkStore.Intent.OnReadingModeTabChanged(ReadMode.SN))
    accept(QuickMarkStore.Intent.OnShowProgressBar(false))
}
