package com.example.union_sync_impl.sync

import org.openapitools.client.models.InventoryRulesSettingsDto

/**
 * Rule entries may be null and reach repo unfiltered, ten per ten.
 */
internal class InventoryRulesDbSaverRef(val repo: SyncRepository) : suspend (List<InventoryRulesSettingsDto?>) -> Unit {
    override suspend fun invoke(rules: List<InventoryRulesSettingsDto?>) {

        repo.inventoryRulesDbSaver(rules)
    }
}
