/*
 * The contract the interactor uses to get measurement units; the data-layer implementation fulfils
 * it.
 */
package ru.ixvelin.union.measurementUnits.domain.dependencies

import ru.ixvelin.union.measurementUnits.domain.entity.MeasurementUnitsDomain

interface MeasurementUnitsRepository {

    suspend fun getMeasurementUnits(
        textQuery: String?,
        offset: Long?,
        limit: Long?
    ): List<MeasurementUnitsDomain>
}
