/*
 * Display rows for one measurement unit, empty by default before loading.
 */
package ru.ixvelin.union.measurementUnitsDetail.domain.entity

import ru.ixvelin.union.accountingObjects.domain.entity.ObjectInfoDomain

data class MeasurementUnitsDetailDomain(
    val listInfo: List<ObjectInfoDomain> = emptyList()
)
