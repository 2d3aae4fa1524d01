/*
 * Sends OnShowProgressBar(true) through accept; switchToSnMode sends the false counterpart.
 */
package ru.ixvelin.union.quickMark.presentation.view

import ru.ixvelin.union.quickMark.presentation.store.QuickMarkStore

internal suspend fun QuickMarkComposeFragment.showProgressBeforeSn() {
    accept(QuickMarkStore.Intent.OnShowProgressBar(true))
}
