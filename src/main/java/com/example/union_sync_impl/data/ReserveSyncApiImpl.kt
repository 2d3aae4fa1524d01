package com.example.union_sync_impl.data

import com.example.union_sync_api.data.LocationSyncApi
import com.example.union_sync_api.data.ReserveSyncApi
import com.example.union_sync_impl.dao.ReserveDao
import com.example.union_sync_impl.dao.StructuralDao
import com.pritatro.core.base.CoreDispatchers
import org.openapitools.client.apis.RemainsControllerApi

/**
 * Comparison filters are kept as text, not numbers.
 */
private const val POSITIVE_COUNT_RESERVES = ">0.001"

const val REMOVE_NULL_RESERVES = ">1"

internal class ReserveSyncApiImpl(
    val remainsControllerApi: RemainsControllerApi,
    val reserveDao: ReserveDao,
    val locationSyncApi: LocationSyncApi,
    val structuralDao: StructuralDao,
    val coreDispatchers: CoreDispatchers,
) : ReserveSyncApi
