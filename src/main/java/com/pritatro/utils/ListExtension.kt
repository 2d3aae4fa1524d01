/*
 * Toggles an item in a mutable list in place, returning that same list.
 */
package com.pritatro.utils

fun <T> MutableList<T>.resolveItem(item: T) = this.apply {
    if (this.contains(item)) {
        this.remove(item)
    } else {
        this.add(item)
    }
}
