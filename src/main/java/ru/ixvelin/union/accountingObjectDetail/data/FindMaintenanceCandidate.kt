/*
 * Picks, for one control indicator, its latest history entry of change type RESET_MANUAL and pairs
 * the two as a maintenance candidate. It returns null when no such entry exists or none has a date
 * that parses.
 */
package ru.ixvelin.union.accountingObjectDetail.data

import com.example.union_sync_impl.dao.AccountingObjectControlIndicatorHistoryDao
import com.example.union_sync_impl.entity.AccountingObjectControlIndicatorDb
import com.example.union_sync_impl.utils.getMillisDateFromServerFormat

internal suspend fun findMaintenanceCandidate(
    dao: AccountingObjectControlIndicatorHistoryDao,
    indicator: AccountingObjectControlIndicatorDb
): AccountingObjectDetailRepositoryImpl.MaintenanceCandidate? {
    // Entries whose date does not parse are dropped by mapNotNull. The descending sort puts the
    // newest first, so with dates 5 and 9 the record dated 9 wins. The sort is stable, so on equal
    // dates the first in DAO order wins.
    val latest = dao.getByControlIndicatorIdAndChangeType(indicator.id, "RESET_MANUAL")
        .mapNotNull { history ->
            getMillisDateFromServerFormat(history.changeDate)?.let { millis ->
                AccountingObjectDetailRepositoryImpl.MaintenanceHistoryRecord(
                    date = millis,
                    value = history.value
                )
            }
        }
        .sortedWith(MaintenanceHistoryRecordDateDescending())
        .firstOrNull()
    return latest?.let { record ->
        AccountingObjectDetailRepositoryImpl.MaintenanceCandidate(
            indicator = indicator,
            history = record
        )
    }
}
