/*
 * Adapts a SyncRepository member into a suspend function value over
 * AccountingObjectControlIndicatorDto lists, so it can be passed wherever that function type is
 * expected.
 */
package com.example.union_sync_impl.sync

import org.openapitools.client.models.AccountingObjectControlIndicatorDto

/** Forwards the downloaded rows to SyncRepository.accountingObjectControlIndicatorDbSaver. */
internal class AccountingObjectControlIndicatorDbSaverRef(private val receiver: SyncRepository) : suspend (List<AccountingObjectControlIndicatorDto>) -> Unit {
    override suspend fun invoke(list: List<AccountingObjectControlIndicatorDto>) = receiver.accountingObjectControlIndicatorDbSaver(list)
}
