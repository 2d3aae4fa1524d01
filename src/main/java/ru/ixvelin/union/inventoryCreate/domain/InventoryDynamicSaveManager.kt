package ru.ixvelin.union.inventoryCreate.domain

import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch
import ru.ixvelin.union.inventory.domain.dependencies.InventoryRepository
import ru.ixvelin.union.inventoryCreate.domain.entity.InventoryCreateDomain
import timber.log.Timber

/**
 * Dynamic save: a running inventory hands over the records changed since its last send, and they
 * are written in the background one send after another, so a scan never waits for the save.
 */
class InventoryDynamicSaveManager(
    private val inventoryRepository: InventoryRepository,
    private val coreDispatchers: CoreDispatchers
) {
    private val inventories = Channel<InventoryCreateDomain>(Channel.UNLIMITED)
    private var saveJob: Job? = null

    fun subscribeInventorySave() {
        if (saveJob?.isActive == true) return
        saveJob = CoroutineScope(SupervisorJob() + coreDispatchers.io).launch {
            inventories.consumeAsFlow().collect { inventory ->
                runCatching {
                    inventoryRepository.updateAccountingObjects(inventory, inventory.recordsForDynamicSave)
                }.onFailure { Timber.e(it) }
            }
        }
    }

    fun sendInventoryDomain(inventory: InventoryCreateDomain) {
        inventories.trySend(inventory)
    }
}
