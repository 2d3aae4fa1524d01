package ru.ixvelin.union.inventory.domain

import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.withContext
import ru.ixvelin.union.inventory.domain.dependencies.InventoryRepository

/**
 * The inventory document itself: its rules, the planned period in which it may be worked on.
 */
class InventoryInteractor(
    private val inventoryRepository: InventoryRepository,
    private val coreDispatchers: CoreDispatchers,
) {

    suspend fun getInventoryRulesSettings() = withContext(coreDispatchers.io) {
        inventoryRepository.getInventoryRulesSettings()
    }

    /** False only when the rules forbid starting early and the planned start is still ahead. */
    fun checkStartPlannedDate(
        plannedStartDate: Long?,
        forbidStartInventoryBeforePlannedStartDate: Boolean?
    ): Boolean = forbidStartInventoryBeforePlannedStartDate != true || plannedStartDate == null ||
        System.currentTimeMillis() >= plannedStartDate

    /** False only when the rules forbid working late and the planned end has passed. */
    fun checkEndPlannedDate(
        plannedEndDate: Long?,
        forbidWorkWithInventoryAfterPlannedEndDate: Boolean?
    ): Boolean = forbidWorkWithInventoryAfterPlannedEndDate != true || plannedEndDate == null ||
        System.currentTimeMillis() <= plannedEndDate
}
