/*
 * Converts sync entities to domain measurement units, keeping their order.
 */
package ru.ixvelin.union.measurementUnits.data.mapper

import com.example.union_sync_api.entity.MeasurementUnitsSyncEntity
import ru.ixvelin.union.measurementUnits.domain.entity.MeasurementUnitsDomain

fun List<MeasurementUnitsSyncEntity>.map(): List<MeasurementUnitsDomain> = map {
    // A null code, full name or classifier becomes an empty string; the other fields pass through
    // as they are.
    MeasurementUnitsDomain(
        it.id,
        it.catalogItemName,
        it.name,
        it.code.orEmpty(),
        it.fullName.orEmpty(),
        it.measurementClassifier.orEmpty()
    )
}
