/*
 * Turns inventory records from the repository into flat view lists in which each date header is
 * followed by its items. Regular inventories arrive as a flow, and on each emission they are
 * sorted newest first by insertDate and grouped by the date string that getStringDateFromMillis
 * produces. Recently opened inventories are read once and placed under one fixed header in a
 * single-emission flow. The suspend repository calls in this class run on the io dispatcher. The
 * class also supplies the default filter params and passes view and recent-open updates through to
 * the repository.
 */
package ru.ixvelin.union.inventories.domain

import com.pritatro.core.base.CoreDispatchers
import com.pritatro.utils.resolveItem
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import ru.ixvelin.union.documents.domain.entity.DocumentDateType
import ru.ixvelin.union.inventories.presentation.view.InventoryView
import ru.ixvelin.union.inventories.presentation.view.InventoryView.InventoryDateView
import ru.ixvelin.union.inventories.presentation.view.toInventoryItemView
import ru.ixvelin.union.inventory.domain.dependencies.InventoryRepository
import ru.ixvelin.union.inventoryCreate.domain.entity.InventoryCreateDomain
import ru.ixvelin.union.inventoryCreate.domain.entity.toUpdateSyncEntity
import ru.ixvelin.union.manual.LocationParamDomain
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.manual.StructuralParamDomain
import ru.ixvelin.union.utils.getStringDateFromMillis
import ru.ixvelin.union.utils.getTextDateFromStringDate
import ru.ixvelin.union.utils.isCurrentYear
import ru.ixvelin.union.utils.isToday
import ru.ixvelin.union.utils.isYesterday

class InventoriesInteractor(
    private val repository: InventoryRepository,
    private val coreDispatchers: CoreDispatchers,
) {

    suspend fun getInventories(
        searchQuery: String = "",
        params: List<ParamDomain>,
        offset: Long,
        limit: Long? = null,
        isView: Boolean = true,
    ): Flow<List<InventoryView>> = withContext(coreDispatchers.io) {
        val response = repository.getInventoriesFlow(
            searchQuery,
            params,
            offset,
            limit,
            isView
        )

        // Only a map operator is attached here, so sorting and grouping run again on every list
        // the repository flow emits, in the collector's context rather than inside this
        // withContext.
        groupInventories(response)
    }

    // Группировка инвентаризаций по дате добавления, от новых к старым
    private suspend fun groupInventories(
        inventories: Flow<List<InventoryCreateDomain>>
    ): Flow<List<InventoryView>> = withContext(coreDispatchers.io) {

        inventories.map {
            val inventoryViews = ArrayList<InventoryView>()

            // Sorting before groupBy matters because groupBy keeps keys in first-seen order. For
            // example, insert dates on days 3, 1, 3 sort to 3, 3, 1, which gives a day-3 group of
            // two items followed by a day-1 group, both newest first.
            val groupedList =
                it.sortedByDescending { doc -> doc.insertDate }
                    .groupBy { doc -> getStringDateFromMillis(doc.insertDate) }

            groupedList.forEach { inventoriesByDate ->
                val inventoryDate = inventoriesByDate.key

                // A date that is today is tagged TODAY before the yesterday check is made, and any
                // other date falls to OTHER.
                val type = when {
                    isToday(inventoryDate) -> DocumentDateType.TODAY
                    isYesterday(inventoryDate) -> DocumentDateType.YESTERDAY
                    else -> DocumentDateType.OTHER
                }

                // Dates in the current year get the text form, while older dates keep the raw
                // grouping string as their title.
                val title = if (isCurrentYear(inventoryDate)) {
                    getTextDateFromStringDate(inventoryDate)
                } else {
                    inventoryDate
                }

                inventoryViews.add(
                    InventoryDateView(
                        date = inventoryDate,
                        dayType = type,
                        dateUi = title
                    )
                )

                inventoryViews.addAll(
                    inventoriesByDate.value
                        .map {
                            // Items show their creationDate even though they are grouped by
                            // insertDate, so an item's shown date can differ from its header.
                            it.toInventoryItemView(
                                dateUi = getStringDateFromMillis(it.creationDate)
                            )
                        }
                )
            }

            inventoryViews
        }
    }

    fun resolveRotatedDates(
        rotatedDates: List<String>,
        newDate: String
    ): List<String> {
        // resolveItem works on a copy, so the caller's list is left unchanged.
        return rotatedDates.toMutableList().resolveItem(newDate)
    }

    fun getFilters(): List<ParamDomain> {
        return listOf(
            StructuralParamDomain(type = ManualType.STRUCTURAL),
            ParamDomain(type = ManualType.MOL),
            LocationParamDomain(),
            ParamDomain(type = ManualType.BALANCE_UNIT)
        )
    }

    // Получение списка недавно открытых инвентаризаций
    suspend fun getRecentlyOpenedInventories(): Flow<List<InventoryView>> = withContext(coreDispatchers.io) {
        val response = repository.getRecentlyOpenedInventories()

        // With nothing recently opened, one empty list is emitted instead of a header with no
        // items under it.
        if (response.isEmpty()) return@withContext flowOf(emptyList())

        groupRecentlyOpenedInventories(response)
    }

    private suspend fun groupRecentlyOpenedInventories(
        recentlyOpenedInventories: List<InventoryCreateDomain>
    ): Flow<List<InventoryView>> = withContext(coreDispatchers.io) {
        // The same constant serves as the header's date key, its label and every item's dateUi.
        val inventoryViews: MutableList<InventoryView> = mutableListOf<InventoryView>().apply {
            add(
                InventoryDateView(
                    date = RECENTLY_OPENED,
                    dayType = DocumentDateType.OTHER,
                    dateUi = RECENTLY_OPENED
                )
            )

            addAll(
                recentlyOpenedInventories.map { inventory ->
                    inventory.toInventoryItemView(RECENTLY_OPENED)
                }
            )
        }

        // flowOf emits this snapshot once, so later saves to recently opened do not update it; the
        // method has to be called again.
        flowOf(inventoryViews)
    }

    // Сохранение инвентаризации в недавно открытые
    suspend fun saveInventoryToRecentlyOpened(inventoryId: String) {
        withContext(coreDispatchers.io) { repository.saveInventoryToRecentlyOpened(inventoryId) }
    }

    suspend fun updateInventoryView(inventory: InventoryCreateDomain) =
        repository.setViewParam(inventory.toUpdateSyncEntity())

    companion object {
        // This user-visible label doubles as the group key.
        private const val RECENTLY_OPENED = "Недавние"
    }
}
