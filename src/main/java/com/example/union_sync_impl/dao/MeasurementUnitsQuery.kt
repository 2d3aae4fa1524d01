/*
 * Builds a SimpleSQLiteQuery that selects from measurement_units, with optional filters and
 * pagination appended. It can be passed to getAll, which accepts any SupportSQLiteQuery.
 */
package com.example.union_sync_impl.dao

import androidx.sqlite.db.SimpleSQLiteQuery

import com.example.union_sync_impl.utils.SqlTableFilters
import com.example.union_sync_impl.utils.addFilters
import com.example.union_sync_impl.utils.addNonCancelFilter
import com.example.union_sync_impl.utils.addPagination
import com.example.union_sync_impl.utils.contains

fun sqlMeasurementUnitsQuery(
    textQuery: String? = null,
    offset: Long? = null,
    limit: Long? = null,
    isNonCancel: Boolean = true,
) = SimpleSQLiteQuery(
    query = "SELECT * FROM measurement_units"
        .addFilters(
            tableFilters = SqlTableFilters(
                tableName = "measurement_units",
                filters = buildList {
                    // The non-cancel filter is on by default. A null textQuery adds no name
                    // filter, so the default call only excludes cancelled rows.
                    if (isNonCancel) addNonCancelFilter()
                    textQuery?.let { query ->
                        add("name" contains query)
                    }
                },
            )
        )
        .addPagination(limit, offset)
)
