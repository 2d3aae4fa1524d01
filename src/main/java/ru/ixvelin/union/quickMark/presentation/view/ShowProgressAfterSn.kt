/*
 * Sends OnShowProgressBar(true) to the store through the fragment's accept.
 */
package ru.ixvelin.union.quickMark.presentation.view

import ru.ixvelin.union.quickMark.presentation.store.QuickMarkStore

internal suspend fun QuickMarkComposeFragment.showProgressAfterSn() {
    accept(QuickMarkStore.Intent.OnShowProgressBar(true))
}
