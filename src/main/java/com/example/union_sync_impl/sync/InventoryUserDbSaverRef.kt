package com.example.union_sync_impl.sync

import kotlin.jvm.internal.FunctionReferenceImpl
import org.openapitools.client.models.InventoryUserDto

/**
 * Bound reference forwarding each list to SyncRepository.inventoryUserDbSaver. A receiver that is
 * not a SyncRepository throws on invoke.
 */
internal class InventoryUserDbSaverRef(receiver: Any?) :
    FunctionReferenceImpl(
        2, receiver, SyncRepository::class.java,
        "inventoryUserDbSaver",
        "inventoryUserDbSaver(Ljava/util/List;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
        0
    ),
    suspend (List<InventoryUserDto>) -> Unit {
    override suspend fun invoke(list: List<InventoryUserDto>): Unit {
        return (receiver as SyncRepository).inventoryUserDbSaver(list);
    }
}
