package com.example.union_sync_impl.entity

import com.example.union_sync_impl.entity.location.LocationDb
import com.example.union_sync_impl.entity.location.LocationTypeDb
import com.example.union_sync_impl.entity.structural.StructuralDb

/**
 * An accounting object with the rows its ids point at; each is null when the database lacks it.
 */
class FullAccountingObject(
    val accountingObjectDb: AccountingObjectDb,
    val locationDb: LocationDb?,
    val locationTypesDb: LocationTypeDb?,
    val mol: EmployeeDb?,
    val exploitingEmployee: EmployeeDb?,
    val balanceUnitDb: BalanceUnitDb?,
    val plantDb: PlantDb?,
    val structuralDb: StructuralDb?,
    val labelTypeDb: LabelTypeDb?,
    val equipmentType: EquipmentTypesDb?
)
