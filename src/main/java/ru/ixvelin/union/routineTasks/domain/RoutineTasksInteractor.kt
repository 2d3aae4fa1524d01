/*
 * Turns routine-task records from RoutineTasksRepository into view lists for the screen. getAll
 * sorts a page of records by dateFrom, newest first, and puts a date header before each day's
 * tasks. getAllByQuickTaskId maps a filtered page with no headers. updateTaskList re-reads one
 * task and swaps it into a list the caller already shows.
 */
package ru.ixvelin.union.routineTasks.domain

import com.example.union_sync_api.entity.RoutineTaskSyncEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.ixvelin.union.documents.domain.entity.DocumentDateType
import ru.ixvelin.union.routineTaskDetail.domain.RoutineTaskDomain
import ru.ixvelin.union.routineTasks.data.RoutineTasksRepository
import ru.ixvelin.union.routineTasks.presentation.RoutineTaskView
import ru.ixvelin.union.routineTasks.presentation.toRoutineTaskItemView
import ru.ixvelin.union.utils.getStringDateFromMillis
import ru.ixvelin.union.utils.getTextDateFromStringDate
import ru.ixvelin.union.utils.isCurrentYear
import ru.ixvelin.union.utils.isToday
import ru.ixvelin.union.utils.isYesterday

class RoutineTasksInteractor(
    private val routineTasksRepository: RoutineTasksRepository
) {
    suspend fun updateTaskList(
        task: RoutineTaskDomain,
        list: List<RoutineTaskView>
    ): List<RoutineTaskView> = withContext(Dispatchers.IO) {
        // Work on a copy so the caller's list is not changed; replacing by index keeps the size,
        // so iterating while writing is fine.
        val updatedList = list.toMutableList()
        updatedList.forEachIndexed() { index, item ->
            if (item is RoutineTaskView.RoutineTaskItemView &&
                item.id == task.id
            ) {
                // If the repository returns null, the old item is kept. Every item whose id
                // matches is re-read and replaced.
                routineTasksRepository.getRoutineTaskById(task.id)?.let {
                    updatedList[index] = it.toRoutineTaskItemView(getStringDateFromMillis(it.dateFrom))
                }
            }
        }
        updatedList
    }

    suspend fun getAllByQuickTaskId(quickTaskId: String, offset: Long?, limit: Long?): List<RoutineTaskView.RoutineTaskItemView> = withContext(Dispatchers.IO) {
        val rawCommissions = routineTasksRepository.getAllByQuickTaskId(quickTaskId, limit, offset)
        // A null result becomes an empty list, and items get an empty date string.
        rawCommissions.orEmpty().map { it.toRoutineTaskItemView("") }
    }

    suspend fun getAll(offset: Long?, limit: Long?): List<RoutineTaskView> {
        val rawEntities = routineTasksRepository.getAll(limit, offset)
        return groupTasks(rawEntities)
    }

    private fun groupTasks(tasks: List<RoutineTaskSyncEntity>): List<RoutineTaskView> {
        val resultList = mutableListOf<RoutineTaskView>()
        // Sorting before groupBy, which keeps first-seen order, makes both the days and the tasks
        // within each day come out newest first.
        tasks.sortedByDescending {
            it.dateFrom
        }.groupBy {
            getStringDateFromMillis(it.dateFrom)
        }.forEach {
            resultList.add(
                RoutineTaskView.RoutineTaskDateView(
                    date = it.key,
                    dayType = when {
                        // Today is checked before yesterday; any other date is OTHER.
                        isToday(it.key) -> DocumentDateType.TODAY
                        isYesterday(it.key) -> DocumentDateType.YESTERDAY
                        else -> DocumentDateType.OTHER
                    },
                    dateUi = if (isCurrentYear(it.key)) getTextDateFromStringDate(it.key) else it.key
                )
            )
            // Two tasks on one day and one on an earlier day give: header, task, task, header,
            // task.
            resultList.addAll(
                it.value.map { item ->
                    item.toRoutineTaskItemView(getStringDateFromMillis(item.dateFrom))
                }
            )
        }
        return resultList
    }
}
