package ru.ixvelin.union.design.feature.repairRequestDetail

// Maps an item index to the content type of the item at that index.
internal class RepairRequestDetailTypedItem(
    private val contentType: (RepairRequestWorkOrderUi) -> Any?,
    private val items: List<RepairRequestWorkOrderUi>
) : (Int) -> Any? {
    /**
     * An index outside items throws IndexOutOfBoundsException, as in the keyed mapper.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
