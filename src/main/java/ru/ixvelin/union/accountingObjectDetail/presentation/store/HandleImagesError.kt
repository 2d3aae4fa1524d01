/*
 * Forwards any throwable unchanged to the executor's shared handleError, adding no image-specific
 * handling.
 */
package ru.ixvelin.union.accountingObjectDetail.presentation.store

internal fun AccountingObjectDetailStoreFactory.AccountingObjectDetailExecutor.handleImagesError(e: Throwable) {
    handleError(e)
}
