package ru.ixvelin.union.inventoryNomenclature.domain

internal suspend fun getSelectedNomenclaturesWork(
    views: List<InventoryNomenclatureView>,
    view: InventoryNomenclatureView?
): List<InventoryNomenclatureView> {
    // indexOf matches by equality, so the first equal view is toggled; if none matches, every
    // selection is cleared.
    val selectedIndex = views.indexOf(view)
    // Toggled consignment whose selection is applied to the items that follow it
    var selectedConsignment: InventoryNomenclatureView.ConsignmentView? = null
    return views.mapIndexed { index, it ->
        if (it is InventoryNomenclatureView.ConsignmentView) {
            if (index == selectedIndex) {
                selectedConsignment = it.copy(isSelect = !it.isSelect)
                it.copy(isSelect = !it.isSelect)
            } else if (it.isSelect) it.copy(isSelect = false)
            else it
        } else if (it is InventoryNomenclatureView.InventoryNomenclatureItem) {
            // Items after the toggled consignment copy its new state until a view that is neither
            // consignment nor item; other items are deselected.
            selectedConsignment?.let { consignment -> it.copy(isSelect = consignment.isSelect) }
                ?: if (it.isSelect) it.copy(isSelect = false) else it
        } else {
            selectedConsignment = null
            it
        }
    }
}
