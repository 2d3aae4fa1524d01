/*
 * Loads one measurement unit's detail through the repository, moving the work onto the IO
 * dispatcher.
 */
package ru.ixvelin.union.measurementUnitsDetail.domain

import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.withContext
import ru.ixvelin.union.measurementUnitsDetail.domain.dependencies.MeasurementUnitsDetailRepository
import ru.ixvelin.union.measurementUnitsDetail.domain.entity.MeasurementUnitsDetailDomain

class MeasurementUnitsDetailInteractor(
    private val repository: MeasurementUnitsDetailRepository,
    private val coreDispatchers: CoreDispatchers
) {
    /**
     * withContext suspends the caller instead of blocking it, and returns the repository's result
     * unchanged.
     */
    suspend fun getMeasurementUnitsDetail(id: String): MeasurementUnitsDetailDomain = withContext(
        coreDispatchers.io
    ) {
        repository.getCMeasurementUnitsDetail(id)
    }
}
