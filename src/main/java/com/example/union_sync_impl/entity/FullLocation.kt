/*
 * Bundles a location with its location type, which may be null while the location may not.
 */
package com.example.union_sync_impl.entity

import com.example.union_sync_impl.entity.location.LocationDb
import com.example.union_sync_impl.entity.location.LocationTypeDb

class FullLocation(
    val locationDb: LocationDb,
    val locationTypeDb: LocationTypeDb?
)
