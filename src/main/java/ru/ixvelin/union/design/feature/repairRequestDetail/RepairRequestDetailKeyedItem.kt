package ru.ixvelin.union.design.feature.repairRequestDetail

// Maps an item index to the key of the item at that index.
internal class RepairRequestDetailKeyedItem(
    private val key: (RepairRequestWorkOrderUi) -> Any,
    private val items: List<RepairRequestWorkOrderUi>
) : (Int) -> Any {
    /**
     * Keys must be unique across items; an out-of-range index throws.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
