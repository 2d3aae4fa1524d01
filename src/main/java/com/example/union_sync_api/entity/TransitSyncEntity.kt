/*
 * Holds one transit record as a plain value with no behaviour: its properties pair a source side
 * with a target side (locations, structural units, balance units, plants) and add a vehicle, two
 * employees, status fields and timestamps.
 */
package com.example.union_sync_api.entity

/**
 * Every parameter has a default, so on the JVM Kotlin also generates a no-argument constructor.
 * The generated equals and hashCode compare every property, nested lists included, so two records
 * are equal only when all fields match.
 */
data class TransitSyncEntity(
    val id: String = "",
    val updateDate: Long? = null,
    val accountingObjects: List<AccountingObjectSyncEntity>? = null,
    val transit: List<LocationSyncEntity>? = null,
    val locationFrom: List<LocationSyncEntity>? = null,
    val locationTo: List<LocationSyncEntity>? = null,
    val creationDate: Long? = null,
    val transitType: String? = null,
    val transitStatus: String? = null,
    val transitStatusId: String? = null,
    val structuralFromSyncEntities: List<StructuralSyncEntity>? = null,
    val structuralToSyncEntities: List<StructuralSyncEntity>? = null,
    val responsible: EmployeeSyncEntity? = null,
    val receiving: EmployeeSyncEntity? = null,
    val code: String? = null,
    val userInserted: String? = null,
    val userUpdated: String? = null,
    val balanceUnitFrom: BalanceUnitSyncEntity? = null,
    val balanceUnitTo: BalanceUnitSyncEntity? = null,
    val plantFrom: PlantSyncEntity? = null,
    val plantTo: PlantSyncEntity? = null,
    val vehicle: VehicleSyncEntity? = null,
    val isPrimaryTransit: Boolean? = null,
    val destination: Boolean? = null,
    val sendingCode: String? = null,
    val completed: Boolean? = null,
    val completionDate: Long? = null
)
