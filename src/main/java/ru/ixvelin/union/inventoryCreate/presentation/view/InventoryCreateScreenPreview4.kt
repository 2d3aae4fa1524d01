/*
 * Declares an internal object that can be called with no arguments through operator invoke.
 */
package ru.ixvelin.union.inventoryCreate.presentation.view

internal object InventoryCreateScreenPreview4 {
    operator fun invoke() {
    }
}
