package com.example.union_sync_impl.entity

import com.example.union_sync_impl.entity.structural.StructuralDb

/**
 * Remains with the rows it names. Queries fill the slots they join; the others stay null.
 */
class FullReserve(
    val reserveDb: ReserveDb,
    val nomenclatureDb: NomenclatureDb? = null,
    val balanceUnitDb: BalanceUnitDb? = null,
    val structuralDb: StructuralDb? = null,
    val plantDb: PlantDb? = null,
    val storeDb: StoreDb? = null,
    val molDb: EmployeeDb? = null,
    val bookkeepingInvoiceDb: BookkeepingInvoiceDb? = null,
)
