/*
 * Loads a page of mountings from the repository and flattens it into a display list, newest first,
 * where each creation day gets a date header item followed by that day's mountings. Both steps run
 * on the IO dispatcher. Each header carries the day's string key, a today/yesterday/other type,
 * and a label that is reformatted only for current-year dates.
 */
package ru.ixvelin.union.mountings.domain

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.ixvelin.union.documents.domain.entity.DocumentDateType
import ru.ixvelin.union.utils.getStringDateFromMillis
import ru.ixvelin.union.utils.getTextDateFromStringDate
import ru.ixvelin.union.utils.isCurrentYear
import ru.ixvelin.union.utils.isToday
import ru.ixvelin.union.utils.isYesterday

class MountingInteractor(
    private val mountingRepository: MountingRepository,
) {
    suspend fun getMountings(
        offset: Long?,
        limit: Long?,
    ): List<MountingItem> = withContext(Dispatchers.IO) {
        // offset and limit go to the repository exactly as given, nulls included.
        val documents = mountingRepository.getAll(offset, limit)
        groupTasks(documents)
    }

    /**
     * Группировка монтажей по дате создания с заголовками дат
     */
    private suspend fun groupTasks(documents: List<MountingDomain>): List<MountingItem> =
        withContext(Dispatchers.IO) {
            val documentItems = ArrayList<MountingItem>()

            // Sorting first matters because groupBy keeps keys in first-seen order, so both the
            // day groups and the items inside each group come out newest first, with null
            // dateInsert values sorted last.
            documents.sortedByDescending { item ->
                item.dateInsert
            }.groupBy(
                keySelector = { item ->
                    getStringDateFromMillis(item.dateInsert)
                },
                valueTransform = { item ->
                    item.toMountingItem(getStringDateFromMillis(item.dateInsert))
                },
            ).also { task ->
                task.forEach { (date, items) ->
                    val type =
                        when {
                            date.isToday() -> DocumentDateType.TODAY
                            date.isYesterday() -> DocumentDateType.YESTERDAY
                            else -> DocumentDateType.OTHER
                        }
                    documentItems.add(
                        MountingItem.MountingDateView(
                            date,
                            type,
                            if (date.isCurrentYear()) date.getTextDateFromStringDate() else date,
                        ),
                    )
                    documentItems.addAll(items)
                }
            }
            documentItems
        }
}
