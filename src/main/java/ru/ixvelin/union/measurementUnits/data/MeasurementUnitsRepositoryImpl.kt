/*
 * Fetches measurement units on the IO dispatcher: it reads the online-mode flag, passes it with
 * the query and paging values to the sync API, and converts the returned sync entities to domain
 * objects.
 */
package ru.ixvelin.union.measurementUnits.data

import com.example.union_sync_api.data.MeasurementUnitsSyncApi
import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.withContext
import ru.ixvelin.union.container.domain.IsOnlineModeUseCase
import ru.ixvelin.union.measurementUnits.data.mapper.map
import ru.ixvelin.union.measurementUnits.domain.dependencies.MeasurementUnitsRepository
import ru.ixvelin.union.measurementUnits.domain.entity.MeasurementUnitsDomain

class MeasurementUnitsRepositoryImpl(
    private val coreDispatchers: CoreDispatchers,
    private val measurementUnitsSyncApi: MeasurementUnitsSyncApi,
    private val isOnlineModeUseCase: IsOnlineModeUseCase,
) : MeasurementUnitsRepository {

    override suspend fun getMeasurementUnits(
        textQuery: String?,
        offset: Long?,
        limit: Long?
    ): List<MeasurementUnitsDomain> = withContext(coreDispatchers.io) {
        val api = measurementUnitsSyncApi
        // Read on every call, so each request uses the mode current at that moment.
        val isOnline = isOnlineModeUseCase.execute()
        api.getMeasurementUnits(
            textQuery,
            offset,
            limit,
            isOnline
        ).map()
    }
}
