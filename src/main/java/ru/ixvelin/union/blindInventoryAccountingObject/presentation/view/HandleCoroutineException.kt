/*
 * Forwards a throwable to the store by sending it, wrapped in an OnErrorHandled intent, through
 * the fragment's accept.
 */
package ru.ixvelin.union.blindInventoryAccountingObject.presentation.view

import ru.ixvelin.union.blindInventoryAccountingObject.presentation.store.BlindInventoryAccountingObjectStore

internal fun BlindInventoryAccountingObjectComposeFragment.handleCoroutineException(
    throwable: Throwable
) {
    accept(
        BlindInventoryAccountingObjectStore.Intent.OnErrorHandled(throwable)
    )
}
