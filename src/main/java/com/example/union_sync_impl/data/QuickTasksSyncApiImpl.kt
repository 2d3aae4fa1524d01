package com.example.union_sync_impl.data

/**
 * An empty set yields null rather than an empty list.
 */
private fun Set<String>.toQueryValues(): List<String>? {
    return toList().takeIf { it.isNotEmpty() }
}
