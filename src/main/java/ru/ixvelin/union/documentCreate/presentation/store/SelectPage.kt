/*
 * Forwards the page from an OnSelectPage intent. Any other intent throws ClassCastException.
 */
package ru.ixvelin.union.documentCreate.presentation.store

internal fun DocumentCreateStoreFactory.DocumentCreateExecutor.selectPage(
    intent: DocumentCreateStore.Intent
) = dispatch(
    DocumentCreateStoreFactory.Result.SelectPage(
        (intent as DocumentCreateStore.Intent.OnSelectPage).selectedPage
    )
)
