package com.example.union_sync_impl.sync

/**
 * Adapts the repository accounting object category saver to a suspend list consumer.
 */
internal class AccountingObjectCategoryDbSaverReference(
    private val repository: SyncRepository
) : suspend (kotlin.collections.List<org.openapitools.client.models.EnumDtoV2>) -> Unit {
    override suspend fun invoke(p1: List<org.openapitools.client.models.EnumDtoV2>) {
        repository.accountingObjectCategoryDbSaver(p1)
    }
}
