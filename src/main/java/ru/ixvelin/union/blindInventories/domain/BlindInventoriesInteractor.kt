/*
 * Reads pages of blind inventories from the repository.
 */
package ru.ixvelin.union.blindInventories.domain

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.ixvelin.union.blindInventories.data.BlindInventoryRepository

class BlindInventoriesInteractor(
    private val blindInventoryRepository: BlindInventoryRepository,
) {
    suspend fun getAll(offset: Long? = null, limit: Long? = null): List<BlindInventoryDomain> =
        withContext(Dispatchers.IO) {
            blindInventoryRepository.getAll(offset, limit)
        }
}
