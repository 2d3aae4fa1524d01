/*
 * Sends OnShowProgressBar(true) through accept; switchToRfidMode sends the matching false value.
 */
package ru.ixvelin.union.quickMark.presentation.view

import ru.ixvelin.union.quickMark.presentation.store.QuickMarkStore

internal suspend fun QuickMarkComposeFragment.showProgressBeforeRfid() {
    accept(QuickMarkStore.Intent.OnShowProgressBar(true))
}
