package ru.ixvelin.union.design.feature.repairRequestDetail

import kotlin.reflect.KProperty1

// Key selector for work order items in the lazy list.
internal val RepairRequestDetailIdKey: KProperty1<RepairRequestWorkOrderUi, String> = RepairRequestWorkOrderUi::id
