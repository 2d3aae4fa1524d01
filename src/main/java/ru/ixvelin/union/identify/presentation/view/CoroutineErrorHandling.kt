package ru.ixvelin.union.identify.presentation.view

import ru.ixvelin.union.identify.presentation.store.IdentifyStore

/**
 * Failures are not handled here; they are forwarded to the store as an intent.
 */
private suspend fun IdentifyComposeFragment.handleCoroutineError(throwable: Throwable) {
    accept(IdentifyStore.Intent.OnErrorHandled(throwable))
}
