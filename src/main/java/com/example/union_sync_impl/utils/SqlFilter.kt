/*
 * Query conditions as plain data: each SqlFilter variant holds column names and a value, and
 * SqlTableFilters groups a list of them under one table name.
 */
package com.example.union_sync_impl.utils

/**
 * One condition of a list query; addFilters renders it against the table of its SqlTableFilters.
 */
sealed class SqlFilter {
    data class Field(val name: String, val value: String?) : SqlFilter()
    /**
     * Compares one column with several values, where Field takes a single nullable one.
     */
    data class Fields(val name: String, val values: List<String>) : SqlFilter()
    data class NotEquals(val name: String, val value: String?) : SqlFilter()
    data class Contains(val name: String, val value: String) : SqlFilter()
    data class ContainsInList(val names: List<String>, val value: String) : SqlFilter()
    data class ContainsInListMultipleTable(val names: List<String>, val value: String) : SqlFilter()
    /**
     * Compares against a Long, the only numeric variant.
     */
    data class More(val name: String, val value: Long) : SqlFilter()
    data class OrIsEqual(val name: String, val value: String?) : SqlFilter()
}

data class SqlTableFilters(val tableName: String, val filters: List<SqlFilter>)
