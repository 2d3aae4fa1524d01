/*
 * Models the rows of the print jobs list: a date header row and a print job row. The class is
 * sealed, so a when over PrintJobView must handle both.
 */
package ru.ixvelin.union.printJobs.presentation.view

import ru.ixvelin.union.documents.domain.entity.DocumentDateType
import ru.ixvelin.union.utils.getStringDateFromMillis
import ru.ixvelin.union.utils.getTimeFromMillis

sealed class PrintJobView {

    data class PrintJobDateView(
        val date: String,
        val dayType: DocumentDateType,
        val dateUi: String
    ) : PrintJobView()

    data class PrintJobItemView(
        val id: String,
        val code: String?,
        val creationDate: Long,
        val dateUi: String
    ) : PrintJobView() {

        /**
         * Both texts are recomputed from the same creationDate millis on every read and are not
         * cached.
         */
        val textTime: String
            get() = getTimeFromMillis(creationDate)
        val textDateFromLongDate: String
            get() = getStringDateFromMillis(creationDate)
    }
}
