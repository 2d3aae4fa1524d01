/*
 * Domain contract for loading one measurement unit's detail model by its id.
 */
package ru.ixvelin.union.measurementUnitsDetail.domain.dependencies

import ru.ixvelin.union.measurementUnitsDetail.domain.entity.MeasurementUnitsDetailDomain

interface MeasurementUnitsDetailRepository {
    suspend fun getCMeasurementUnitsDetail(id: String): MeasurementUnitsDetailDomain
}
