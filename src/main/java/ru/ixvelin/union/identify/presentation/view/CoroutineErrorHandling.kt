/*
 * Sends a caught coroutine failure to the store as an OnErrorHandled intent.
 */
package ru.ixvelin.union.identify.presentation.view

import ru.ixvelin.union.identify.presentation.store.IdentifyStore

internal suspend fun IdentifyComposeFragment.reportCoroutineException(throwable: Throwable) {
    accept(IdentifyStore.Intent.OnErrorHandled(throwable))
}
