/*
 * Tells the store that the given error has been handled by sending it an intent.
 */
package ru.ixvelin.union.searchEpcTag.presentation.view

import ru.ixvelin.union.searchEpcTag.presentation.store.SearchEpcTagStore

internal suspend fun SearchEpcTagComposeFragment.reportErrorHandled(throwable: Throwable) {
    accept(SearchEpcTagStore.Intent.OnErrorHandled(throwable))
}
