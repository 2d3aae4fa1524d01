package com.example.union_sync_impl.sync

import org.openapitools.client.models.BlindInventoryRulesSettingsDto

/**
 * Both the list and its entries may be null; repo receives them unchanged.
 */
internal class BlindInventoryRulesDbSaverRef(val repo: SyncRepository) : suspend (List<BlindInventoryRulesSettingsDto?>?) -> Unit {
    override suspend fun invoke(rules: List<BlindInventoryRulesSettingsDto?>?) {

        repo.blindInventoryRulesDbSaver(rules)
    }
}
