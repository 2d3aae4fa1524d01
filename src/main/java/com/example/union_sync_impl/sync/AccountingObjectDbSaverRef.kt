/*
 * Suspend function value that hands AccountingObjectDtoV2 lists to the repository's
 * accountingObjectDbSaver.
 */
package com.example.union_sync_impl.sync

import org.openapitools.client.models.AccountingObjectDtoV2

internal class AccountingObjectDbSaverRef(private val receiver: Any?) :
    suspend (List<AccountingObjectDtoV2>) -> Unit {
    override suspend fun invoke(list: List<AccountingObjectDtoV2>): Unit {
        // The receiver must be a SyncRepository; the cast is checked on each call.
        return (receiver as SyncRepository).accountingObjectDbSaver(list);
    }
}
