/*
 * A suspend block that takes a CoroutineScope and holds only the fragment. Each run sends
 * OnOpenBarcodeCamera to that fragment through accept.
 */
package ru.ixvelin.union.blindInventoryAccountingObject.presentation.view

import kotlinx.coroutines.CoroutineScope
import ru.ixvelin.union.blindInventoryAccountingObject.presentation.store.BlindInventoryAccountingObjectStore

/**
 * In camera mode a trigger press opens the barcode camera.
 */
internal class TriggerPressBarcodeCameraBlock(
    private val fragment: BlindInventoryAccountingObjectComposeFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.accept(BlindInventoryAccountingObjectStore.Intent.OnOpenBarcodeCamera)
    }
}
