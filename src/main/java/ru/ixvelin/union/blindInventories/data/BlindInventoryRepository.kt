/*
 * Fetches blind inventories from the sync API on the IO dispatcher, passing the current
 * online-mode flag, and maps each result to the domain model.
 */
package ru.ixvelin.union.blindInventories.data

import com.example.union_sync_api.data.BlindInventorySyncApi
import ru.ixvelin.union.blindInventories.domain.BlindInventoryDomain
import ru.ixvelin.union.container.domain.IsOnlineModeUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BlindInventoryRepository(
    private val isOnlineModeUseCase: IsOnlineModeUseCase,
    private val blindInventorySyncApi: BlindInventorySyncApi,
) {

    suspend fun getAll(
        offset: Long? = null,
        limit: Long? = null
    ): List<BlindInventoryDomain> = withContext(Dispatchers.IO) {
        // Online mode is read afresh on every call, and null offset and limit are forwarded to the
        // API unchanged.
        blindInventorySyncApi.getAll(
            offset = offset,
            limit = limit,
            isOnlineMode = isOnlineModeUseCase.execute()
        ).map { it.toDomain() }
    }

}
