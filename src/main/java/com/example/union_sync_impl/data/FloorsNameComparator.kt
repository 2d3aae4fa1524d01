package com.example.union_sync_impl.data

import com.example.union_sync_impl.entity.location.LocationDb

// Orders locations by their names using the given comparator
internal class FloorsNameComparator<T>(
    private val comparator: Comparator<String>
) : Comparator<T> {

    override fun compare(o1: T, o2: T): Int {
        // Both arguments must be LocationDb at runtime, or the cast throws ClassCastException.
        return comparator.compare((o1 as LocationDb).name, (o2 as LocationDb).name)
    }
}
