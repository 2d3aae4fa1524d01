/*
 * Orders location options by their name using compareValues, so string order is case-sensitive and
 * equal names compare as 0.
 */
package ru.ixvelin.union.inspections.data

import ru.ixvelin.union.inspections.domain.InspectionLocationOptionDomain

class LocationOptionNameComparator : Comparator<InspectionLocationOptionDomain> {
    override fun compare(
        first: InspectionLocationOptionDomain,
        second: InspectionLocationOptionDomain,
    ): Int = compareValues(first.name, second.name)
}
