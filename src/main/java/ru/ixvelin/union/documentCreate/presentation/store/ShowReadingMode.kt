/*
 * Publishes the ShowReadingMode label only while the document is editable.
 */
package ru.ixvelin.union.documentCreate.presentation.store

internal fun DocumentCreateStoreFactory.DocumentCreateExecutor.showReadingMode(
    getState: () -> DocumentCreateStore.State
) {
    if (!canEditDocument(getState())) return
    publish(DocumentCreateStore.Label.ShowReadingMode)
}
