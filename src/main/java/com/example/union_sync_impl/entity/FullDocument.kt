package com.example.union_sync_impl.entity

/**
 * A document with the rows it names. Queries fill the slots they join; the others stay null.
 */
class FullDocument(
    val documentDb: DocumentDb,
    val molDb: EmployeeDb?,
    val exploitingDb: EmployeeDb?,
    val molReceivingDb: EmployeeDb?,
    val plantDb: PlantDb?,
    val balanceUnitDb: BalanceUnitDb?,
    val storeDb: StoreDb?,
    val projectDb: ProjectDb?,
)
