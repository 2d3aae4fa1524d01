/*
 * Holds one control indicator as an immutable value: its limits, readings and maintenance figures,
 * plus flags describing the state of its history list, which starts empty, collapsed and not
 * loaded.
 */
package ru.ixvelin.union.accountingObjectDetail.domain.entity

data class AccountingObjectControlIndicatorDomain(
    val id: String,
    val name: String,
    val typeId: String?,
    val unit: String?,
    val minValue: Double?,
    val maxValue: Double?,
    val actualValue: Double?,
    val normalValue: Double?,
    val statusId: String?,
    val lastCheckDate: Long?,
    val remainingUntilMaintenance: Double?,
    val serviceInterval: Double?,
    val history: List<AccountingObjectControlIndicatorHistoryDomain> = emptyList(),
    val isHistoryExpanded: Boolean = false,
    val isHistoryLoading: Boolean = false,
    val isHistoryLoaded: Boolean = false
) {
    /**
     * The match is exact and case-sensitive, so a null, INSTANTANEOUS or any other typeId gives
     * false.
     */
    fun isOperatingTimeCounter(): Boolean = typeId == CUMULATIVE_TYPE

    /**
     * These are string codes for typeId and statusId.
     */
    companion object {
        const val CUMULATIVE_TYPE = "CUMULATIVE"
        const val INSTANTANEOUS_TYPE = "INSTANTANEOUS"
        const val STATUS_NORMAL = "NORMAL"
        const val STATUS_DEVIATION = "DEVIATION"
    }
}
