package com.example.union_sync_impl.sync

import kotlin.jvm.internal.FunctionReferenceImpl
import org.openapitools.client.models.RemainsDtoV2

/**
 * Named reserves but typed on RemainsDtoV2. It forwards the list unchanged to
 * SyncRepository.reservesDbSaver.
 */
internal class ReservesDbSaverRef(receiver: Any?) :
    FunctionReferenceImpl(
        2,
        receiver,
        SyncRepository::class.java,
        "reservesDbSaver",
        "reservesDbSaver(Ljava/util/List;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
        0
    ),
    suspend (List<RemainsDtoV2>) -> Unit {
    override suspend fun invoke(list: List<RemainsDtoV2>): Unit {
        return (receiver as SyncRepository).reservesDbSaver(list);
    }
}
