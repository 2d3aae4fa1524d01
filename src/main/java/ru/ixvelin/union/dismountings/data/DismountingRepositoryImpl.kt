/*
 * Loads a page of dismountings from the sync API with the current online-mode flag, and maps each
 * entity to the domain model on the IO dispatcher.
 */
package ru.ixvelin.union.dismountings.data

import com.example.union_sync_api.data.DismountingSyncApi
import ru.ixvelin.union.accountingObjects.data.AccountingObjectCardSettingsRepository
import ru.ixvelin.union.container.domain.IsOnlineModeUseCase
import ru.ixvelin.union.dismountings.domain.DismountingDomain
import ru.ixvelin.union.dismountings.domain.DismountingRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DismountingRepositoryImpl(
    private val isOnlineModeUseCase: IsOnlineModeUseCase,
    private val dismountingSyncApi: DismountingSyncApi,
    private val accountingObjectCardSettingsRepository: AccountingObjectCardSettingsRepository,
) : DismountingRepository {
    override suspend fun getAll(
        offset: Long?,
        limit: Long?,
    ): List<DismountingDomain> {
        return withContext(Dispatchers.IO) {
            // The online flag is read once per call, and offset and limit pass through unchanged,
            // nulls included.
            dismountingSyncApi.getAll(
                isOnlineMode = isOnlineModeUseCase.execute(),
                offset = offset,
                limit = limit
            )
                .map {
                    // Card settings are requested inside the map, so the settings repository is
                    // called once per returned entity.
                    it.toDomain(
                        cardSettings = accountingObjectCardSettingsRepository.getAccountingObjectCardSettings(),
                    )
                }
        }
    }
}
