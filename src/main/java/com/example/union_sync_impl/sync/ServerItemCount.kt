/*
 * Sums the server's export-part counts for entity models whose id matches the first element of any
 * sync entity key.
 */
package com.example.union_sync_impl.sync

import org.openapitools.client.models.SyncInformationV2

internal class ServerItemCount(
    private val syncEntities: Map<Pair<String, String>, SyncEntity<*>>,
    private val exportSyncInfo: SyncInformationV2,
) {
    fun count(): Long {
        val trafficTypes = syncEntities.keys.map { it.first }
        // A part whose count is null adds zero to the sum.
        return exportSyncInfo.exportPartBufferInformation.exportPartsInformation
            .filter { it.entityModel.id in trafficTypes }
            .sumOf { it.count ?: 0 }.toLong()
    }
}
