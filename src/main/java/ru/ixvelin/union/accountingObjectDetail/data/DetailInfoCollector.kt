/*
 * Maps each emitted sync entity with toDetailInfo and forwards the result to the wrapped domain
 * collector, one value in and one value out.
 */
package ru.ixvelin.union.accountingObjectDetail.data

import com.example.union_sync_api.entity.AccountingObjectDetailSyncEntity
import kotlinx.coroutines.flow.FlowCollector
import ru.ixvelin.union.accountingObjectDetail.data.mapper.toDetailInfo
import ru.ixvelin.union.accountingObjectDetail.domain.entity.AccountingObjectDetailDomain

/**
 * Коллектор для потока данных, тип которого
 * [AccountingObjectDetailSyncEntity].
 *
 * Конвертирует данные до [AccountingObjectDetailDomain].
 */
class DetailInfoCollector<T>(
    private val collector: FlowCollector<AccountingObjectDetailDomain>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // T is unconstrained, so a value that is not an AccountingObjectDetailSyncEntity throws
        // ClassCastException here.
        collector.emit((value as AccountingObjectDetailSyncEntity).toDetailInfo())
    }
}
