package ru.ixvelin.union.design.feature.inspectionList

/**
 * Function for item click.
 * Holds the members it needs as primary constructor parameters.
 */
internal class ItemClickAction(
    private val onItemClick: (String) -> Unit,
    private val item: InspectionListItemUi,
) : () -> Unit {
    /**
     * Calls onItemClick with the id of the item captured at construction.
     */
    override fun invoke(): Unit = onItemClick(item.id)
}
