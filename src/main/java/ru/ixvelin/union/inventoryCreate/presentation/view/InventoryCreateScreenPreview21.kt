/*
 * Declares an internal object that can be called with one Int through operator invoke.
 */
package ru.ixvelin.union.inventoryCreate.presentation.view

internal object InventoryCreateScreenPreview21 {
    operator fun invoke(value: Int) {
    }
}
