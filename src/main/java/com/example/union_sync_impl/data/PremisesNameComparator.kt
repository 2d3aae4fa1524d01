package com.example.union_sync_impl.data

import com.example.union_sync_impl.entity.location.LocationDb

// Orders locations by their names using the given comparator
internal class PremisesNameComparator<T>(
    private val comparator: Comparator<String>
) : Comparator<T> {

    override fun compare(first: T, second: T): Int {
        // Both arguments must be LocationDb at runtime, or the cast throws ClassCastException.
        return comparator.compare((first as LocationDb).name, (second as LocationDb).name)
    }
}
