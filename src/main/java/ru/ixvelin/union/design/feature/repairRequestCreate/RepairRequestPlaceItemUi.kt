package ru.ixvelin.union.design.feature.repairRequestCreate

/**
 * Узел дерева мест назначения в UI.
 *
 * Если у строки задан [paginationKey], то при её показе в списке запрашивается
 * следующая страница для [paginationParentId].
 */
data class RepairRequestPlaceItemUi(
    val id: String,
    val title: String,
    val subtitle: String? = null,
    val depth: Int = 0,
    val hasChildren: Boolean = false,
    val expanded: Boolean = false,
    val selected: Boolean = false,
    val paginationKey: String? = null,
    val paginationParentId: String? = null,
)
