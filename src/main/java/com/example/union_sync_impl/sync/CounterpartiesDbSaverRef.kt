package com.example.union_sync_impl.sync

import org.openapitools.client.models.CounterpartyDtoV2

/**
 * Suspend function object that hands the counterparties batch to repo without changes.
 */
internal class CounterpartiesDbSaverRef(val repo: SyncRepository) : suspend (List<CounterpartyDtoV2>) -> Unit {
    override suspend fun invoke(counterparties: List<CounterpartyDtoV2>) {

        repo.counterpartiesDbSaver(counterparties)
    }
}
