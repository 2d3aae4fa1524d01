/*
 * Appends a WHERE clause, built from a list of typed filters, to a SQL query string, and supplies
 * the infix builders that create those filters. All filters except OrIsEqual become conditions on
 * the table's columns and are joined with AND. OrIsEqual filters are then added as OR conditions,
 * so under SQL precedence each one stands against the whole AND group. Most values are quoted and
 * have their single quotes doubled first.
 */
package com.example.union_sync_impl.utils

internal fun String.addFilters(tableFilters: SqlTableFilters): String {
    val whereFilterList = arrayListOf<String>()
    val orFilterList = arrayListOf<String>()
    tableFilters.filters.forEach {
        when (it) {
            is SqlFilter.Field -> {
                // A null value prints as the word null, giving "t.x is null". A value of "1" gives
                // "t.x is '1'".
                val value = if (it.value != null) "'${it.value?.escapeSql()}'" else it.value
                whereFilterList.add("${tableFilters.tableName}.${it.name} is $value")
            }
            is SqlFilter.Contains -> {
                whereFilterList.add("${tableFilters.tableName}.${it.name} LIKE '%${it.value.escapeSql()}%'")
            }
            is SqlFilter.ContainsInList -> {
                val filterString =
                    it.names.joinToString(" OR ") { name ->
                        "${tableFilters.tableName}.$name LIKE '%${it.value.escapeSql()}%'"
                    }
                // An empty names list joins to an empty string, so no bare "()" condition is
                // added.
                if (filterString.isNotEmpty()) {
                    whereFilterList.add("($filterString)")
                }
            }
            is SqlFilter.Fields -> {
                val values: List<String> = it.values.map { "'${it.escapeSql()}'" }
                whereFilterList.add(
                    "${tableFilters.tableName}.${it.name} IN (${values.joinToString(",")})"
                )
            }
            is SqlFilter.More -> {
                // The value is a Long, so it is quoted without escaping.
                whereFilterList.add("${tableFilters.tableName}.${it.name} > '${it.value}'")
            }
            is SqlFilter.NotEquals -> {
                whereFilterList.add("${tableFilters.tableName}.${it.name} != '${it.value?.escapeSql()}'")
            }
            is SqlFilter.ContainsInListMultipleTable -> {
                // Names are used as given, with no table prefix, so each can name its own table.
                val filterString =
                    it.names.joinToString(" OR ") { name ->
                        "$name LIKE '%${it.value.escapeSql()}%'"
                    }
                if (filterString.isNotEmpty()) {
                    whereFilterList.add("($filterString)")
                }
            }
            is SqlFilter.OrIsEqual -> {
                // IGNORE
            }
        }
    }
    var filterQuery = if (whereFilterList.isNotEmpty())
        " WHERE ${whereFilterList.joinToString(" AND ")}"
    else ""
    // OrIsEqual filters are skipped in the loop above and handled only here, after the AND group.
    tableFilters.filters.filterIsInstance(SqlFilter.OrIsEqual::class.java).let {
        if (it.isNotEmpty()) {
            it.forEach { orIsEqual: SqlFilter.OrIsEqual ->
                val value = if (orIsEqual.value != null) "'${orIsEqual.value?.escapeSql()}'" else null
                orFilterList.add(" OR ${tableFilters.tableName}.${orIsEqual.name} IS $value")
            }
            val orQuery = orFilterList.joinToString(" ")
            // With no WHERE yet, the leading " OR " is dropped. For example, [a orIsEqual "x", b
            // orIsEqual null] on table t gives " WHERE t.a IS 'x'  OR t.b IS null".
            filterQuery += if (filterQuery.isEmpty()) " WHERE ${orQuery.removePrefix(" OR ")}" else orQuery
        }
    }
    // The clause goes at the very end, so apply addOrder and addPagination after this.
    return "${this}$filterQuery"
}

// Doubles single quotes so a value cannot close the SQL string literal.
private fun String.escapeSql(): String = replace("'", "''")

infix fun String.isEquals(value: String?): SqlFilter {
    return SqlFilter.Field(this, value)
}

infix fun String.isEquals(values: List<String>): SqlFilter {
    return SqlFilter.Fields(this, values)
}

infix fun String.isNotEquals(value: String?): SqlFilter {
    return SqlFilter.NotEquals(this, value)
}

infix fun String.contains(value: String): SqlFilter {
    return SqlFilter.Contains(this, value)
}

infix fun List<String>.contains(value: String): SqlFilter {
    return SqlFilter.ContainsInList(this, value)
}

infix fun List<String>.containsInMultipleTable(value: String): SqlFilter {
    return SqlFilter.ContainsInListMultipleTable(this, value)
}

infix fun String.more(value: Long): SqlFilter {
    return SqlFilter.More(this, value)
}

infix fun String.orIsEqual(value: String?): SqlFilter {
    return SqlFilter.OrIsEqual(this, value)
}
