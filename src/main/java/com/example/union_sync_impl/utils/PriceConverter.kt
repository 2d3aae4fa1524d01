/*
 * Reformats a price with a comma or dot decimal to two decimals with a comma, e.g. "3.5" gives
 * "3,50".
 */
package com.example.union_sync_impl.utils

fun priceConverter(price: String?): String? {
    return if (price.isNullOrEmpty()) {
        null
    } else {
        val result = String.format("%.2f", price.replace(",", ".").toDouble())
        result.replace(".", ",")
    }
}
