package com.example.union_sync_impl.sync

import kotlin.jvm.internal.FunctionReferenceImpl
import org.openapitools.client.models.UnionFileDto

/**
 * Targets the same routineTaskImageDbSaver as RoutineTaskImageDbSaverRef. Both forward the list
 * identically, so a call through either behaves the same.
 */
internal class RoutineTaskImageDbSaverRef2(receiver: Any?) :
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
        return (receiver as SyncRepository).routineTaskImageDbSaver(list);
    }
}
