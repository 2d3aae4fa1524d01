/*
 * Models the rows of the dismounting list as a sealed hierarchy: task rows carry an id, code,
 * status and millisecond timestamp, and date rows carry a day string, its DocumentDateType and a
 * display date.
 */
package ru.ixvelin.union.dismountings.domain

import ru.ixvelin.union.documents.domain.entity.DocumentDateType
import ru.ixvelin.union.mountings.domain.MountingStatus
import ru.ixvelin.union.utils.getStringDateFromMillis
import ru.ixvelin.union.utils.getTimeFromMillis

sealed class DismountingItem {
    data class DismountingItemView(
        val id: String,
        val number: String?,
        val taskStatus: MountingStatus = MountingStatus.CREATED,
        val date: Long,
        val dateUi: String,
        val userInserted: String?,
    ) : DismountingItem() {
        /**
         * Both text properties are getters, so they are recomputed from date on every read and are
         * not part of equals or copy.
         */
        val textTime get() = getTimeFromMillis(date)

        val textDateFromLongDate get() = getStringDateFromMillis(date)

    }

    data class DismountingDateView(
        val date: String,
        val dayType: DocumentDateType,
        val dateUi: String
    ) : DismountingItem()
}
