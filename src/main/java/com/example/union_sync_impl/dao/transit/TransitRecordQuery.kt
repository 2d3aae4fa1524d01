package com.example.union_sync_impl.dao.transit

import androidx.sqlite.db.SimpleSQLiteQuery

/**
 * The transit's records that are not cancelled.
 */
fun sqlTransitRecordQuery(transitId: String): SimpleSQLiteQuery =
    SimpleSQLiteQuery("SELECT * FROM transit_record WHERE transitId = ? AND cancel IS NOT 1", arrayOf(transitId))
