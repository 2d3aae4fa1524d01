package ru.ixvelin.union.inventories.domain.entity

import androidx.annotation.StringRes
import ru.ixvelin.union.R

/**
 * What an inventory counts; the name is what the server and the database store.
 */
enum class InventoryType(@StringRes val typeNameRes: Int) {
    ACCOUNTING_OBJECTS(R.string.inventory_accounting_object),
    NOMENCLATURE(R.string.nomenclature_title)
}
