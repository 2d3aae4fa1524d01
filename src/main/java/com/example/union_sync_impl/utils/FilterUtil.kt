/*
 * Adds a filter that excludes rows whose cancel column holds the database true value "1".
 */
package com.example.union_sync_impl.utils

private const val DATABASE_TRUE = "1"

internal fun MutableList<SqlFilter>.addNonCancelFilter(): Boolean {
    return add("cancel".isNotEquals(DATABASE_TRUE))
}
