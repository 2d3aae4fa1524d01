package ru.ixvelin.union.design.feature.repairRequestDetail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

// Item content that renders the work order card at the given index.
internal fun repairRequestDetailWorkOrderItem(
    items: List<RepairRequestWorkOrderUi>
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val workOrder: RepairRequestWorkOrderUi = items[index]
    WorkOrderCard(workOrder)
}
