/*
 * Bundles an employee work place with its location, which may be null.
 */
package com.example.union_sync_impl.entity

import com.example.union_sync_impl.entity.location.LocationDb

class FullEmployeeWorkPlaceDb(
    val employeeWorkPlaceDb: EmployeeWorkPlaceDb,
    val location: LocationDb?
)
