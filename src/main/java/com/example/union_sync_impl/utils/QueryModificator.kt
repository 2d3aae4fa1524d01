/*
 * Appends LIMIT/OFFSET or ORDER BY to a SQL string, leaving it unchanged when the inputs are
 * missing.
 */
package com.example.union_sync_impl.utils

internal fun String.addPagination(limit: Long? = null, offset: Long? = null): String {
    var result = this
    // Both are needed: limit 50 with a null offset adds nothing.
    result =
        if (limit != null && offset != null)
            "$result LIMIT $limit OFFSET $offset"
        else result
    return result
}

/**
 * Call this before addPagination, since SQL needs ORDER BY before LIMIT.
 */
internal fun String.addOrder(fieldName: String? = null, order: Order): String {
    var result = this
    result = if (fieldName != null)
        "$result ORDER BY $fieldName ${order.name}"
    else result
    return result
}
