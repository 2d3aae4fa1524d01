/*
 * Models the rows of a mountings list as two kinds: a date header row and an entry row. The entry
 * row keeps its date in epoch milliseconds and turns it into time text and date text whenever
 * these are read.
 */
package ru.ixvelin.union.mountings.domain

import ru.ixvelin.union.documents.domain.entity.DocumentDateType
import ru.ixvelin.union.utils.getStringDateFromMillis
import ru.ixvelin.union.utils.getTimeFromMillis

sealed class MountingItem {

    data class MountingDateView(
        val date: String,
        val dayType: DocumentDateType,
        val dateUi: String
    ) : MountingItem()

    data class MountingItemView(
        val id: String,
        val number: String?,
        val taskStatus: MountingStatus = MountingStatus.CREATED,
        val date: Long,
        val dateUi: String,
        val userInserted: String?
    ) : MountingItem() {

        /**
         * Both texts are worked out again from date on each read, so a copy with a new date stays
         * consistent.
         */
        val textTime: String
            get() = getTimeFromMillis(date)

        val textDateFromLongDate: String
            get() = getStringDateFromMillis(date)
    }
}
