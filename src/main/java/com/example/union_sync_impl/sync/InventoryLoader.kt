/*
 * Fetches one page of inventory rows in simplified form by building a query from the last
 * local-to-server sync time and passing it to the inventory DAO.
 */
package com.example.union_sync_impl.sync

import com.example.union_sync_impl.dao.sqlInventorySimpledQuery
import com.example.union_sync_impl.entity.InventoryDb

/**
 * 加载库存的 suspend 函数：获取上次同步时间，构建简略字段查询。
 */
internal suspend fun SyncRepository.loadSimpledInventory(
    limit: Long,
    offset: Long
): List<InventoryDb> {
    // The sync time is read again on every call, so separate pages can use different cutoffs if it
    // changes between them.
    val last = getLocalToServerLastSyncTime()
    val sql = sqlInventorySimpledQuery(
        limit = limit,
        offset = offset,
        logicDeleted = false,
        lastSyncDatetime = last
    )
    return inventoryDao.getAllSimpled(sql)
}
