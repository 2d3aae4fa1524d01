/*
 * Reports a handled error back to the store as an OnErrorHandled intent.
 */
package ru.ixvelin.union.quickMark.presentation.view

import ru.ixvelin.union.quickMark.presentation.store.QuickMarkStore

internal suspend fun QuickMarkComposeFragment.onErrorHandled(error: Throwable) {
    accept(QuickMarkStore.Intent.OnErrorHandled(error))
}
