/*
 * Loads one measurement unit's detail by id from the sync API, passes the current online-mode
 * flag, and maps the response to the domain entity.
 */
package ru.ixvelin.union.measurementUnitsDetail.data

import com.example.union_sync_api.data.MeasurementUnitsSyncApi
import ru.ixvelin.union.container.domain.IsOnlineModeUseCase
import ru.ixvelin.union.measurementUnitsDetail.data.mapper.toMeasurementUnitsDetailDomain
import ru.ixvelin.union.measurementUnitsDetail.domain.dependencies.MeasurementUnitsDetailRepository
import ru.ixvelin.union.measurementUnitsDetail.domain.entity.MeasurementUnitsDetailDomain

class MeasurementUnitsDetailRepositoryImpl(
    private val measurementUnitsSyncApi: MeasurementUnitsSyncApi,
    private val isOnlineModeUseCase: IsOnlineModeUseCase
) : MeasurementUnitsDetailRepository {
    /**
     * The online-mode flag is read again on every call, so a mode switch applies to the next
     * fetch. Exceptions from the API or the mapper propagate to the caller.
     */
    override suspend fun getCMeasurementUnitsDetail(id: String): MeasurementUnitsDetailDomain {
        val response = measurementUnitsSyncApi
            .getMeasurementUnitsDetail(
                id = id,
                isOnlineMode = isOnlineModeUseCase.execute()
            )
            .toMeasurementUnitsDetailDomain()

        return response
    }
}
