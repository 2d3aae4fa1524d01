/*
 * Orders maintenance history records newest first.
 */
package ru.ixvelin.union.accountingObjectDetail.data

internal class MaintenanceHistoryRecordDateDescending :
    Comparator<AccountingObjectDetailRepositoryImpl.MaintenanceHistoryRecord> {

    override fun compare(
        a: AccountingObjectDetailRepositoryImpl.MaintenanceHistoryRecord,
        b: AccountingObjectDetailRepositoryImpl.MaintenanceHistoryRecord
    ): Int {
        // Swapping the arguments reverses the natural order: dates 5 and 9 give a positive result,
        // so 9 sorts first.
        return java.lang.Long.compare(b.date, a.date)
    }
}
