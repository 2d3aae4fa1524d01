package com.example.union_sync_impl.entity

import com.example.union_sync_impl.entity.transit.TransitDb

/**
 * A transit with the rows its ids name: the responsible and receiving employees, the balance units,
 * plants and vehicle. Each is null when the database lacks it.
 */
class FullTransit(
    val transitDb: TransitDb,
    val molDb: EmployeeDb?,
    val receivingDb: EmployeeDb?,
    val balanceUnitFromDb: BalanceUnitDb?,
    val balanceUnitToDb: BalanceUnitDb?,
    val plantFromDb: PlantDb?,
    val plantToDb: PlantDb?,
    val vehicleDb: VehicleDb?,
)
