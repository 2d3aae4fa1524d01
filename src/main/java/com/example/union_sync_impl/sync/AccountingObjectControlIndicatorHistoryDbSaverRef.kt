/*
 * Uses the same adapter shape for history rows: a suspend function value over
 * AccountingObjectControlIndicatorHistoryDto lists that can be passed wherever that function type
 * is needed.
 */
package com.example.union_sync_impl.sync

import org.openapitools.client.models.AccountingObjectControlIndicatorHistoryDto

/** Forwards the downloaded rows to SyncRepository.accountingObjectControlIndicatorHistoryDbSaver. */
internal class AccountingObjectControlIndicatorHistoryDbSaverRef(private val receiver: SyncRepository) : suspend (List<AccountingObjectControlIndicatorHistoryDto>) -> Unit {
    /**
     * Exceptions from the repository call propagate to the caller unchanged.
     */
    override suspend fun invoke(list: List<AccountingObjectControlIndicatorHistoryDto>) = receiver.accountingObjectControlIndicatorHistoryDbSaver(list)
}
