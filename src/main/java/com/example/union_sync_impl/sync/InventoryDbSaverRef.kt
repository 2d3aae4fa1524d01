package com.example.union_sync_impl.sync

import kotlin.jvm.internal.FunctionReferenceImpl
import org.openapitools.client.models.InventoryDtoV2

/**
 * Bound reference forwarding to SyncRepository.inventoryDbSaver. The receiver is only cast to
 * SyncRepository when invoked.
 */
internal class InventoryDbSaverRef(receiver: Any?) :
    FunctionReferenceImpl(
        2, receiver, SyncRepository::class.java, "inventoryDbSaver",
        "inventoryDbSaver(Ljava/util/List;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
        0
    ),
    suspend (List<InventoryDtoV2>) -> Unit {
    override suspend fun invoke(list: List<InventoryDtoV2>): Unit {
        return (receiver as SyncRepository).inventoryDbSaver(list);
    }
}
