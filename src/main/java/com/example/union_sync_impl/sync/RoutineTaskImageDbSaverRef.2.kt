package com.example.union_sync_impl.sync

import kotlin.jvm.internal.FunctionReferenceImpl
import org.openapitools.client.models.UnionFileDto

internal class RoutineTaskImageDbSaverRef(receiver: Any?) :
    FunctionReferenceImpl(
        2,
        receiver,
        SyncRepository::class.java,
        "routineTaskImageDbSaver",
        "routineTaskImageDbSaver(Ljava/util/List;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
        0
    ),
    suspend (List<UnionFileDto>) -> Unit {
    override suspend fun invoke(list: List<UnionFileDto>): Unit {
        // The receiver must be a SyncRepository. Otherwise this cast throws each time the
        // reference is invoked.
        return (receiver as SyncRepository).routineTaskImageDbSaver(list);
    }
}
