/*
 * Sends OnShowProgressBar(true) through accept; switchToBarcodeMode sends the matching false
 * value.
 */
package ru.ixvelin.union.quickMark.presentation.view

import ru.ixvelin.union.quickMark.presentation.store.QuickMarkStore

internal suspend fun QuickMarkComposeFragment.showProgressBeforeBarcode() {
    accept(QuickMarkStore.Intent.OnShowProgressBar(true))
}
