/*
 * A shared singleton one-argument callback that ignores the text it receives and does nothing.
 */
package ru.ixvelin.union.inventoryCreate.presentation.view

import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal object InventoryCreateScreenPreviewLambda15 : Lambda<Unit>(1), Function1<String, Unit> {
    override fun invoke(text: String) {
    }
}
