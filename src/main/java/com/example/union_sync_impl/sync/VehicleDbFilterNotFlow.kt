package com.example.union_sync_impl.sync

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.openapitools.client.models.VehicleDtoV2

/**
 * Wraps flow so collectors never receive an empty vehicle list. The order of non-empty lists is
 * kept.
 */
class VehicleDbFilterNotFlow constructor(private val flow: Flow<List<VehicleDtoV2>>) :
    Flow<List<VehicleDtoV2>> {
    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<List<VehicleDtoV2>>) {
        flow.collect(VehicleDbFilterNotCollector(collector))
    }
}
