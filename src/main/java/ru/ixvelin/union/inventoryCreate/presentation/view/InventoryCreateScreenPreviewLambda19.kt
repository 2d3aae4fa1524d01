/*
 * A shared singleton no-argument callback whose invoke returns without doing anything.
 */
package ru.ixvelin.union.inventoryCreate.presentation.view

import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal object InventoryCreateScreenPreviewLambda19 : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
    }
}
