/*
 * Builds the raw SQL for reading the documents table. One builder collects optional filters into a
 * WHERE clause that also holds the addNonCancelFilter condition. It then either counts the matches
 * or orders them newest creationDate first and pages them. The other builder pages the rows
 * changed after a timestamp and passes its values as bound arguments.
 */
package com.example.union_sync_impl.dao

import androidx.sqlite.db.SimpleSQLiteQuery
import com.example.union_sync_impl.utils.Order
import com.example.union_sync_impl.utils.SqlFilter
import com.example.union_sync_impl.utils.SqlTableFilters
import com.example.union_sync_impl.utils.addFilters
import com.example.union_sync_impl.utils.addNonCancelFilter
import com.example.union_sync_impl.utils.addOrder
import com.example.union_sync_impl.utils.addPagination
import com.example.union_sync_impl.utils.contains
import com.example.union_sync_impl.utils.isEquals
import com.example.union_sync_impl.utils.more

/**
 * Documents of one type ("ALL" for every type) narrowed by the filters that are set; with total
 * the COUNT(*) instead. lastSync with isUpdated keeps those changed after the last sync.
 */
fun sqlDocumentsQuery(
    type: String? = null,
    textQuery: String? = null,
    molId: String? = null,
    exploitingId: String? = null,
    structuralFromId: String? = null,
    structuralToId: String? = null,
    code: String? = null,
    plantTo: String? = null,
    plantFrom: String? = null,
    storeFromId: String? = null,
    storeToId: String? = null,
    balanceUnitFrom: String? = null,
    balanceUnitTo: String? = null,
    molReceivingId: String? = null,
    locationFromId: String? = null,
    locationToId: String? = null,
    documentStatusId: String? = null,
    lastSync: Long? = null,
    isUpdated: Boolean = false,
    isUploaded: Boolean = true,
    offset: Long? = null,
    limit: Long? = null,
    total: Boolean = false,
): SimpleSQLiteQuery {
    // A filter is added only for each non-null argument, so a call with no arguments keeps just
    // the addNonCancelFilter condition.
    val filters = mutableListOf<SqlFilter>().apply {
        addNonCancelFilter()
        // A null type or "ALL" adds no type filter; type "X" adds documentType isEquals "X".
        type?.takeIf { it != "ALL" }?.let { add("documentType" isEquals it) }
        // A null or blank textQuery adds nothing, so a search box holding only spaces does not
        // narrow the list.
        textQuery?.takeIf { it.isNotBlank() }?.let { add("code" contains it) }
        // Each non-null value becomes an isEquals filter on the paired column. For example,
        // storeFromId "S1" adds storeFromId isEquals "S1", and parameter plantTo targets column
        // plantToId. With both textQuery and code set, code gets a contains filter and an isEquals
        // filter.
        listOf(
            "molId" to molId, "exploitingId" to exploitingId, "structuralFromId" to structuralFromId,
            "structuralToId" to structuralToId, "code" to code, "plantToId" to plantTo, "plantFromId" to plantFrom,
            "storeFromId" to storeFromId, "storeToId" to storeToId, "balanceUnitFromId" to balanceUnitFrom,
            "balanceUnitToId" to balanceUnitTo, "molReceivingId" to molReceivingId,
            "locationFromId" to locationFromId, "locationToId" to locationToId, "documentStatusId" to documentStatusId,
        ).forEach { (name, value) -> value?.let { add(name isEquals it) } }
        // Not yet uploaded: changed after the last sync.
        if (isUpdated && !isUploaded) lastSync?.let { add("updateDate" more it) }
    }
    // total switches to COUNT(*), so the same filters give the number of matches used for paging.
    val query = (if (total) "SELECT COUNT(*) FROM documents" else "SELECT * FROM documents")
        .addFilters(SqlTableFilters("documents", filters))
    // A count query returns a single row, so it skips order and pagination. Row queries sort by
    // creationDate descending before limit and offset apply.
    return SimpleSQLiteQuery(if (total) query else query.addOrder("creationDate", Order.DESC).addPagination(limit, offset))
}

/**
 * A page (limit rows from offset) of the documents changed after updateDate, the cancelled ones too
 * unless isNonCancel.
 */
fun sqlDocumentsSimpledQuery(limit: Long, offset: Long, updateDate: Long, isNonCancel: Boolean) = SimpleSQLiteQuery(
    "SELECT * FROM documents WHERE updateDate > ?" + (if (isNonCancel) " AND cancel IS NOT 1" else "") +
        " ORDER BY creationDate DESC LIMIT ? OFFSET ?",
    arrayOf<Any>(updateDate, limit, offset)
)
