package ru.ixvelin.union.inventoryAccountingObject.presentation.view

class InventoryAOScreenKtContentType(
    private val items: List<Any>
) : Function1<Int, Any?> {
    // Items have no content type; the lookup only touches the list
    override fun invoke(index: Int): Any? {
        // An out-of-range index still throws here before null is returned.
        items[index]
        return null
    }
}
