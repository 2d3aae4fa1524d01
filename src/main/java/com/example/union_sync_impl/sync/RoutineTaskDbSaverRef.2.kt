package com.example.union_sync_impl.sync

import kotlin.jvm.internal.FunctionReferenceImpl
import org.openapitools.client.models.RoutineTaskDto

/**
 * Bound reference forwarding to SyncRepository.routineTaskDbSaver. The receiver is typed Any?, so
 * it is not checked until invoke.
 */
internal class RoutineTaskDbSaverRef(receiver: Any?) :
    FunctionReferenceImpl(
        2,
        receiver,
        SyncRepository::class.java,
        "routineTaskDbSaver",
        "routineTaskDbSaver(Ljava/util/List;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
        0
    ),
    suspend (List<RoutineTaskDto>) -> Unit {
    override suspend fun invoke(list: List<RoutineTaskDto>): Unit {
        // The cast throws on every invocation if the receiver is null or is not a SyncRepository.
        return (receiver as SyncRepository).routineTaskDbSaver(list);
    }
}
