/*
 * Sort direction; its name goes straight into the ORDER BY clause.
 */
package com.example.union_sync_impl.utils

enum class Order {
    ASC, DESC
}
