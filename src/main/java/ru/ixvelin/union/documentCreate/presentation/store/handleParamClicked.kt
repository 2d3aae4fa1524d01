/*
 * Opens the clicked param for selection when the document is editable, but skips location params
 * whose cancel flag is true.
 */
package ru.ixvelin.union.documentCreate.presentation.store

import ru.ixvelin.union.manual.LocationParamDomain

internal inline fun DocumentCreateStoreFactory.DocumentCreateExecutor.handleParamClicked(
    getState: () -> DocumentCreateStore.State,
    intent: DocumentCreateStore.Intent.OnParamClicked
) {
    val param = intent.param
    if (canEditDocument(getState())) {
        // A cancelled location param is not opened
        if (!(param is LocationParamDomain && param.cancel == true)) {
            // showParams receives the whole current param list together with the clicked param.
            showParams(getState().params, param)
        }
    }
}
