package ru.ixvelin.union.inventoryCreate.domain.entity

import ru.ixvelin.union.R
import ru.ixvelin.union.accountingObjects.domain.entity.Status
import ru.ixvelin.union.ui.blue6
import ru.ixvelin.union.ui.burntSienna
import ru.ixvelin.union.ui.green7
import ru.ixvelin.union.ui.white

/** A record's state in an inventory, drawn as a status label (colours as the Compose colour's value). */
enum class InventoryAccountingObjectStatus(
    override val textId: Int,
    override val backgroundColor: String,
    override val textColor: String = white.value.toString()
) : Status {
    FOUND(R.string.inventory_record_found, green7.value.toString()),
    NOT_FOUND(R.string.inventory_record_not_found, burntSienna.value.toString()),
    NEW(R.string.inventory_record_new, blue6.value.toString());

    override val text: String? get() = null
}
