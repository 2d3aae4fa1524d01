/*
 * Holds the display models for a write-tag job list; date header rows and job item rows share one
 * sealed type so a single list can hold both.
 */
package ru.ixvelin.union.writeTagJob.presentation.view

import ru.ixvelin.union.documents.domain.entity.DocumentDateType
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.utils.getStringDateFromMillis
import ru.ixvelin.union.utils.getTimeFromMillis
import ru.ixvelin.union.writeTagJob.domain.entity.WriteTagJobStatus

sealed class WriteTagJobView {
    /**
     * A header row for one day, whose three fields are copied unchanged into the documents date
     * view.
     */
    data class WriteTagJobDateView(
        val date: String,
        val dayType: DocumentDateType,
        val dateUi: String
    ) : WriteTagJobView()

    data class WriteTagJobItemView(
        val id: String,
        val number: String?,
        val status: WriteTagJobStatus,
        val params: List<ParamDomain>,
        val date: Long,
        val dateUi: String,
        val userInserted: String?,
        val description: String?,
        val accountingObjectsCount: Long?,
        val reservesCount: Long?
    ) : WriteTagJobView() {
        /**
         * Both text properties are recomputed from the millisecond date on every read rather than
         * stored.
         */
        val textTime: String
            get() = getTimeFromMillis(date)

        val textDateFromLongDate
            get() = getStringDateFromMillis(date)
    }
}
