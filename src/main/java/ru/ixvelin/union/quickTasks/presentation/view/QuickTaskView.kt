/*
 * Models the two row kinds of a quick task list: date header rows and task item rows. Item rows
 * keep the insert time as raw milliseconds in date and turn it into text only when read.
 */
package ru.ixvelin.union.quickTasks.presentation.view

import ru.ixvelin.union.documents.domain.entity.DocumentDateType
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.quickTasks.domain.QuickTaskStatus
import ru.ixvelin.union.utils.getStringDateFromMillis
import ru.ixvelin.union.utils.getTimeFromMillis

/**
 * Sealed, so a when over a row is exhaustive with just the date header and the task item.
 */
sealed class QuickTaskView {
    data class QuickTaskDateView(
        val date: String,
        val dayType: DocumentDateType,
        val dateUi: String
    ) : QuickTaskView()

    data class QuickTaskItemView(
        val id: String,
        val number: String?,
        val taskStatus: QuickTaskStatus,
        val params: List<ParamDomain>,
        val date: Long,
        val dateUi: String,
        val userInserted: String?,
        val viewed: Boolean?,
        val malfunctionSeverityId: String?,
        val malfunctionSeverity: String?,
        val priorityId: String?,
        val accountingObjectName: String?,
        val locationName: String?,
        val executorName: String?
    ) : QuickTaskView() {

        /**
         * Recomputed from date on each read, not stored, so it follows whatever date holds,
         * including the 0 the mapper puts in when there is no insert time.
         */
        val textTime: String
            get() = getTimeFromMillis(date)

        val textDateFromLongDate: String
            get() = getStringDateFromMillis(date)
    }
}
