package com.example.union_sync_impl.sync

import kotlin.jvm.internal.FunctionReferenceImpl
import org.openapitools.client.models.ActionDtoV2

/**
 * Named document but typed on ActionDtoV2. It forwards to SyncRepository.documentDbSaver, casting
 * the receiver per call.
 */
internal class DocumentDbSaverRef(receiver: Any?) :
    FunctionReferenceImpl(
        2, receiver, SyncRepository::class.java,
        "documentDbSaver",
        "documentDbSaver(Ljava/util/List;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
        0
    ),
    suspend (List<ActionDtoV2>) -> Unit {
    override suspend fun invoke(list: List<ActionDtoV2>): Unit {
        return (receiver as SyncRepository).documentDbSaver(list);
    }
}
