package ru.ixvelin.union.inventoryCreate.domain

/** The tabs of a running inventory; the order is the tabs' order, and [page] is a tab's index. */
enum class InventoryPage { ACCOUNTING_OBJECT, RESERVES;

    val page: Int get() = ordinal
}
