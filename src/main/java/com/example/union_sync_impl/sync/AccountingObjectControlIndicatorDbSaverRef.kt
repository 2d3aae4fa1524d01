package com.example.union_sync_impl.sync

import kotlin.jvm.internal.FunctionReferenceImpl
import org.openapitools.client.models.AccountingObjectControlIndicatorDto

/**
 * Bound reference forwarding to SyncRepository.accountingObjectControlIndicatorDbSaver. Arity 2
 * covers the list and the continuation, matching the JVM signature string.
 */
internal class AccountingObjectControlIndicatorDbSaverRef(receiver: Any?) :
    FunctionReferenceImpl(
        2,
        receiver,
        SyncRepository::class.java,
        "accountingObjectControlIndicatorDbSaver",
        "accountingObjectControlIndicatorDbSaver(Ljava/util/List;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
        0
    ),
    suspend (List<AccountingObjectControlIndicatorDto>) -> Unit {
    override suspend fun invoke(
        list: List<AccountingObjectControlIndicatorDto>
    ): Unit {
        // A null or non-SyncRepository receiver throws here at call time.
        return (receiver as SyncRepository).accountingObjectControlIndicatorDbSaver(list);
    }
}
