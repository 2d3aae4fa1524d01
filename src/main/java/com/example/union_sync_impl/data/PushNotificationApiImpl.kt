package com.example.union_sync_impl.data

import com.example.union_sync_api.PushNotificationEntity
import com.example.union_sync_api.data.PushNotificationApi
import com.example.union_sync_impl.dao.PushNotificationDao
import com.example.union_sync_impl.data.mapper.toEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PushNotificationApiImpl(
    private val pushNotificationDao: PushNotificationDao
) : PushNotificationApi {

    override suspend fun getAll(
        isOnlineMode: Boolean,
        limit: Long?,
        offset: Long?
    ): List<PushNotificationEntity> = withContext(Dispatchers.IO) {
        // isOnlineMode is ignored, so results always come from the local table. A missing limit
        // returns all rows, and a missing offset starts at zero.
        pushNotificationDao.getAll(
            limit ?: -1,
            offset ?: 0
        ).map { it.toEntity() }
    }
}
