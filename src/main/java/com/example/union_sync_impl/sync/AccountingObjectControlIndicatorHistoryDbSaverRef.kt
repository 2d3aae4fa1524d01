package com.example.union_sync_impl.sync

import kotlin.jvm.internal.FunctionReferenceImpl
import org.openapitools.client.models.AccountingObjectControlIndicatorHistoryDto

/**
 * Bound reference forwarding to SyncRepository.accountingObjectControlIndicatorHistoryDbSaver. The
 * name and signature strings must match that member for reflection on this reference.
 */
internal class AccountingObjectControlIndicatorHistoryDbSaverRef(receiver: Any?) :
    FunctionReferenceImpl(
        2,
        receiver,
        SyncRepository::class.java,
        "accountingObjectControlIndicatorHistoryDbSaver",
        "accountingObjectControlIndicatorHistoryDbSaver(Ljava/util/List;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
        0
    ),
    suspend (List<AccountingObjectControlIndicatorHistoryDto>) -> Unit {
    override suspend fun invoke(
        list: List<AccountingObjectControlIndicatorHistoryDto>
    ): Unit {
        // The receiver cast fails at each call if the receiver is null or of another type.
        return (receiver as SyncRepository).accountingObjectControlIndicatorHistoryDbSaver(list);
    }
}
