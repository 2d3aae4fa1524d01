/*
 * Models the rows of an inventory list as a sealed type with two kinds: an inventory item row and
 * a date header row. Item rows keep raw timestamps in milliseconds and derive display text through
 * getters. Those getters format on every read, so the text always follows the current field
 * values.
 */
package ru.ixvelin.union.inventories.presentation.view

import ru.ixvelin.union.documents.domain.entity.DocumentDateType
import ru.ixvelin.union.inventories.domain.entity.InventoryStatus
import ru.ixvelin.union.inventories.domain.entity.InventoryType
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.utils.getDateFromMillis
import ru.ixvelin.union.utils.getStringDateFromMillis
import ru.ixvelin.union.utils.getTimeFromMillis

sealed class InventoryView {

    data class InventoryItemView(
        val id: String,
        val number: String,
        val inventoryStatus: InventoryStatus,
        val params: List<ParamDomain>,
        val date: Long,
        val insertDate: Long,
        val dateUi: String,
        val userInserted: String?,
        val viewed: Boolean,
        val type: InventoryType,
        val inventoryStartDate: Long?,
        val inventoryEndDate: Long?,
        val plannedStartDate: Long?,
        val plannedEndDate: Long?,
        val uniqueIdentifier: String?,
        val accountingObjectsCount: Int? = null,
        val accountingObjectsFoundAndNewCount: Int? = null
    ) : InventoryView() {
        /**
         * Both the time text and the date text come from insertDate, not from date, so the two can
         * disagree with the date header the row sits under.
         */
        val textTime get() = getTimeFromMillis(insertDate)
        val textDateFromLongDate get() = getStringDateFromMillis(insertDate)

        // Planned dates formatted for display
        val plannedStartDate_2 get() = getDateFromMillis(plannedStartDate)
        val plannedEndDate_2 get() = getDateFromMillis(plannedEndDate)
        /**
         * The actual start and end dates use toDateTimeText, which yields null when the timestamp
         * is null and otherwise joins date and time. The planned getters above pass their nullable
         * values straight to getDateFromMillis.
         */
        val factStartDate get() = inventoryStartDate.toDateTimeText()
        val factEndDate get() = inventoryEndDate.toDateTimeText()
    }

    data class InventoryDateView(
        val date: String,
        val dayType: DocumentDateType,
        val dateUi: String
    ) : InventoryView()
}
