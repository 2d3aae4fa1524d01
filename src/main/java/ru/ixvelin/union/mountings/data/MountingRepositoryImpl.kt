/*
 * Loads one page of mountings from the sync API on the IO dispatcher and maps each record to
 * MountingDomain. Whether the API works online or offline is decided by the online-mode use case
 * at each call.
 */
package ru.ixvelin.union.mountings.data

import com.example.union_sync_api.data.MountingSyncApi
import ru.ixvelin.union.accountingObjects.data.AccountingObjectCardSettingsRepository
import ru.ixvelin.union.container.domain.IsOnlineModeUseCase
import ru.ixvelin.union.mountings.domain.MountingDomain
import ru.ixvelin.union.mountings.domain.MountingRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MountingRepositoryImpl(
    private val isOnlineModeUseCase: IsOnlineModeUseCase,
    private val mountingSyncApi: MountingSyncApi,
    private val accountingObjectCardSettingsRepository: AccountingObjectCardSettingsRepository
) : MountingRepository {

    override suspend fun getAll(offset: Long?, limit: Long?): List<MountingDomain> = withContext(
        Dispatchers.IO
    ) {
        // Nullable offset and limit are passed straight to the API without defaults.
        mountingSyncApi.getAll(
                isOnlineModeUseCase.execute(),
                offset, limit
            ).map {
                // Card settings are fetched inside map, so a page of 20 records requests them 20
                // times.
                it.toDomain(
                    accountingObjectCardSettingsRepository.getAccountingObjectCardSettings()
                )
            }
    }

}
