/*
 * Function object that returns a repair request list item's id.
 */
package ru.ixvelin.union.design.feature.repairRequestList

private object RepairRequestListItemIdProperty : (RepairRequestListItemUi) -> String {
    override fun invoke(ui: RepairRequestListItemUi): String = ui.id
}
