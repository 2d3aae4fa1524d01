/*
 * Wraps a throwable so that invoking the object tells the fragment that the error was handled.
 */
package ru.ixvelin.union.transit.presentation.view

import ru.ixvelin.union.transit.presentation.store.TransitStore

class ErrorHandledAction(
    private val fragment: TransitComposeFragment,
    private val throwable: Throwable
) {
    operator fun invoke() {
        fragment.accept(TransitStore.Intent.OnErrorHandled(throwable))
    }
}
