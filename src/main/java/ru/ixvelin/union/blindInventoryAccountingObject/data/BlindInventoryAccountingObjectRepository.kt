/*
 * Reads and writes blind inventory data through sync APIs: each suspend call moves to the IO
 * dispatcher, asks IsOnlineModeUseCase once for the mode, and hands that value to the API.
 * Accounting object records are converted from sync entities to AccountingObjectDomain with card
 * settings on read, and back to sync entities on save, while unknown records and rules settings
 * pass through unconverted. No state is kept between calls beyond the injected dependencies, so
 * the methods need no particular call order.
 */
package ru.ixvelin.union.blindInventoryAccountingObject.data

import com.example.union_sync_api.data.BlindInventoryRulesSettingsApi
import com.example.union_sync_api.data.BlindInventorySyncApi
import com.example.union_sync_api.data.BlindInventoryUnknownRecordApi
import com.example.union_sync_api.entity.BlindInventoryUnknownRecordEntity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import ru.ixvelin.union.accountingObjects.data.AccountingObjectCardSettingsRepository
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.container.domain.IsOnlineModeUseCase

class BlindInventoryAccountingObjectRepository(
    private val isOnlineModeUseCase: IsOnlineModeUseCase,
    private val blindInventorySyncApi: BlindInventorySyncApi,
    private val accountingObjectCardSettingsRepository: AccountingObjectCardSettingsRepository,
    private val blindInventoryUnknownRecordApi: BlindInventoryUnknownRecordApi,
    private val blindInventoryRulesSettingsApi: BlindInventoryRulesSettingsApi
) {

    /**
     * offset and limit go to the API as given, null included.
     */
    suspend fun getAll(
        offset: Long?,
        limit: Long?,
        inventoryId: String
    ): List<AccountingObjectDomain> = withContext(Dispatchers.IO) {
        // Inside run, this is the mode value returned by execute(), forwarded as isOnlineMode.
        isOnlineModeUseCase.execute().run {
            val result = blindInventorySyncApi.getAccountingObjectRecords(
                offset = offset,
                limit = limit,
                inventoryId = inventoryId,
                isOnlineMode = this
            )

            // Card settings are fetched anew for every record
            return@withContext result.map {
                it.toDomain(accountingObjectCardSettingsRepository.getAccountingObjectCardSettings())
            }
        }
    }

    suspend fun getRecord(
        accountingObjectId: String,
        inventoryId: String
    ) = withContext(Dispatchers.IO) {
        isOnlineModeUseCase.execute().run {
            // Only the first matching record is used; an empty result ends the call with null
            // before card settings are read.
            val result = blindInventorySyncApi.getAccountingObjectRecords(
                accountingObjectId = accountingObjectId,
                inventoryId = inventoryId,
                isOnlineMode = this
            ).getOrNull(0) ?: return@withContext null
            val accountingObjectCardSettings =
                accountingObjectCardSettingsRepository.getAccountingObjectCardSettings()

            return@withContext result.toDomain(accountingObjectCardSettings)
        }
    }

    suspend fun save(records: List<AccountingObjectDomain>) {
        withContext(Dispatchers.IO) {
            isOnlineModeUseCase.execute().run {
                // This local records shadows the parameter and holds the converted sync entities,
                // which are saved in a single call.
                val records = records.map { it.toSyncEntity() }
                blindInventorySyncApi.save(this, records)
            }
        }
    }

    /**
     * Returns whatever deleteRecord on the sync API returns for the current mode.
     */
    suspend fun deleteRecord(recordId: String) = withContext(Dispatchers.IO) {
        isOnlineModeUseCase.execute().run {
            blindInventorySyncApi.deleteRecord(this, recordId)
        }
    }

    suspend fun saveUnknownObjects(records: List<BlindInventoryUnknownRecordEntity>) =
        withContext(Dispatchers.IO) {
            isOnlineModeUseCase.execute().run {
                // Unknown records are saved as given, with no conversion.
                blindInventoryUnknownRecordApi.saveAll(records, this)
            }
        }

    suspend fun getUnknownObjects(blindInventoryId: String) = withContext(Dispatchers.IO) {
        isOnlineModeUseCase.execute().run {
            blindInventoryUnknownRecordApi.getAll(
                blindInventoryId = blindInventoryId,
                isOnlineMode = this
            )
        }
    }

    /**
     * Rules settings depend only on the mode, not on any inventory.
     */
    suspend fun getRulesSettings() = withContext(Dispatchers.IO) {
        isOnlineModeUseCase.execute().run {
            blindInventoryRulesSettingsApi.getBlindInventoryRulesSettings(this)
        }
    }

    suspend fun getRecordFullCount(inventoryId: String) = withContext(Dispatchers.IO) {
        isOnlineModeUseCase.execute().run {
            // The count comes from the sync API for this inventory and mode, not from records
            // already loaded.
            blindInventorySyncApi.getRecordFullCount(this, inventoryId)
        }
    }
}
