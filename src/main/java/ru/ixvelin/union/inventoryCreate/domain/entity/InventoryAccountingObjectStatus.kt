package ru.ixvelin.union.inventoryCreate.domain.entity

enum class InventoryAccountingObjectStatus {
    FOUND, NOT_FOUND, NEW
}
