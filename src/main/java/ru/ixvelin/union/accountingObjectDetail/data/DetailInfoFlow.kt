/*
 * Exposes a flow of sync entities as a flow of AccountingObjectDetailDomain by collecting the
 * wrapped flow through DetailInfoCollector, which converts each item on the way.
 */
package ru.ixvelin.union.accountingObjectDetail.data

import com.example.union_sync_api.entity.AccountingObjectDetailSyncEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.ixvelin.union.accountingObjectDetail.domain.entity.AccountingObjectDetailDomain

/**
 * Основная конвертация от получения сущности учетной единицы к
 * [AccountingObjectDetailSyncEntity] до [AccountingObjectDetailDomain].
 */
class DetailInfoFlow(
    private val flow: Flow<AccountingObjectDetailSyncEntity>
) : Flow<AccountingObjectDetailDomain> {

    /**
     * Each call starts a fresh collection of the wrapped flow, and nothing upstream runs before
     * it.
     */
    override suspend fun collect(collector: FlowCollector<AccountingObjectDetailDomain>) {
        flow.collect(DetailInfoCollector(collector))
    }
}
