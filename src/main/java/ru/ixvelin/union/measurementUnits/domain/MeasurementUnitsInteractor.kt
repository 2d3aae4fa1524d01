/*
 * Domain entry point that forwards search text and paging values to the repository on the IO
 * dispatcher and returns its list unchanged.
 */
package ru.ixvelin.union.measurementUnits.domain

import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.withContext
import ru.ixvelin.union.measurementUnits.domain.dependencies.MeasurementUnitsRepository
import ru.ixvelin.union.measurementUnits.domain.entity.MeasurementUnitsDomain

class MeasurementUnitsInteractor(
    private val repository: MeasurementUnitsRepository,
    private val coreDispatchers: CoreDispatchers
) {

    /**
     * Omitted arguments take these defaults and reach the repository as they are.
     */
    suspend fun getMeasurementUnits(
        searchQuery: String? = "",
        offset: Long? = null,
        limit: Long? = null
    ): List<MeasurementUnitsDomain> = withContext(coreDispatchers.io) {
        repository.getMeasurementUnits(searchQuery, offset, limit)
    }
}
