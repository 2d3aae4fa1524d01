package com.example.union_sync_impl.data

/**
 * Comparison filters are kept as text, not numbers.
 */
private const val POSITIVE_COUNT_RESERVES = ">0.001"

const val REMOVE_NULL_RESERVES = ">1"
