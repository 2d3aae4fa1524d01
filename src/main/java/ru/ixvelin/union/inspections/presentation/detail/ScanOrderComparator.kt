/*
 * Orders inspection object records by the position that each object's id has in the scan-order
 * map, with lower positions first.
 */
package ru.ixvelin.union.inspections.presentation.detail

import ru.ixvelin.union.inspections.domain.InspectionAccountingObjectRecordDomain

internal class ScanOrderComparator(
    private val scanOrder: Map<String, Int>,
) : Comparator<InspectionAccountingObjectRecordDomain> {

    override fun compare(
        inspectionAccountingObject: InspectionAccountingObjectRecordDomain,
        otherInspectionAccountingObject: InspectionAccountingObjectRecordDomain,
    ): Int {
        // Objects without a recorded scan position are placed last
        val first = scanOrder[inspectionAccountingObject.accountingObjectId] ?: Int.MAX_VALUE
        val second = scanOrder[otherInspectionAccountingObject.accountingObjectId] ?: Int.MAX_VALUE
        // For example, positions 2 and 0 give a positive result, so the second record sorts first.
        // Two records without a position compare equal, and a stable sort keeps their order.
        return compareValues(first, second)
    }
}
