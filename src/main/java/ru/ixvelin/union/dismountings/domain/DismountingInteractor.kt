/*
 * Loads a page of dismountings from the repository on the IO dispatcher and turns it into one flat
 * display list, with a date header item placed before the records of each day. getDismountings
 * fetches the page, and groupTasks sorts, groups and builds the headers.
 */
package ru.ixvelin.union.dismountings.domain

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.ixvelin.union.documents.domain.entity.DocumentDateType
import ru.ixvelin.union.utils.getStringDateFromMillis
import ru.ixvelin.union.utils.getTextDateFromStringDate
import ru.ixvelin.union.utils.isCurrentYear
import ru.ixvelin.union.utils.isToday
import ru.ixvelin.union.utils.isYesterday

class DismountingInteractor(
    private val dismountingRepository: DismountingRepository
) {

    /**
     * offset and limit go to getAll unchanged, so paging and null handling are up to the
     * repository. Grouping is redone on every call, so headers cover only this page.
     */
    suspend fun getDismountings(offset: Long?, limit: Long?): List<DismountingItem> {
        return withContext(Dispatchers.IO) {
            dismountingRepository.getAll(offset, limit).let {
                it.groupTasks()
            }
        }
    }

    // Newest first, grouped by insert day; each group is preceded by a date header item.
    private suspend fun List<DismountingDomain>.groupTasks(): List<DismountingItem> {
        return withContext(Dispatchers.IO) {
            val tasks = mutableListOf<DismountingItem>()

            // Sorting must come before groupBy, which keeps first-seen key order and element
            // order; this puts days newest first and records newest first within each day. A null
            // dateInsert sorts last.
            sortedByDescending { it.dateInsert }
                .groupBy { it.dateInsert.getStringDateFromMillis() }
                .forEach {
                    // Only the Pair's first value is used, as dayType; date comes from the key
                    // directly.
                    when {
                        it.key.isToday() -> Pair(DocumentDateType.TODAY, it.key)
                        it.key.isYesterday() -> Pair(DocumentDateType.YESTERDAY, it.key)
                        else -> Pair(DocumentDateType.OTHER, it.key)
                    }.apply {
                        tasks += DismountingItem.DismountingDateView(
                            date = it.key,
                            dayType = first,
                            dateUi = if (it.key.isCurrentYear())
                                getTextDateFromStringDate(it.key)
                            else
                                it.key
                        )
                    }

                    // Each record gets the same day string that keyed its header.
                    tasks.addAll(it.value.map { value ->
                        value.toDismountingItem(value.dateInsert.getStringDateFromMillis())
                    })
                }
            tasks
        }
    }
}
