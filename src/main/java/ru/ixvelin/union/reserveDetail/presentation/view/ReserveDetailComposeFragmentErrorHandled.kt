/*
 * Forwards a handled throwable to the reserve detail store as an OnErrorHandled intent.
 */
package ru.ixvelin.union.reserveDetail.presentation.view

import ru.ixvelin.union.reserveDetail.presentation.store.ReserveDetailStore

fun ReserveDetailComposeFragment.reportErrorHandled(throwable: Throwable) {
    accept(ReserveDetailStore.Intent.OnErrorHandled(throwable))
}
