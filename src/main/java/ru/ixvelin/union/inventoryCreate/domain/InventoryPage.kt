package ru.ixvelin.union.inventoryCreate.domain

/** The tabs of a running inventory; the order is the tabs' order. */
enum class InventoryPage { ACCOUNTING_OBJECT, RESERVES }
