/*
 * Implements FilterRepository with a fixed in-memory list of filter parameters, built fresh on
 * each call with no stored state or data source.
 */
package ru.ixvelin.union.filter.data

import ru.ixvelin.union.filter.domain.dependencies.FilterRepository
import ru.ixvelin.union.manual.LocationParamDomain
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.manual.StructuralParamDomain

class FilterRepositoryImpl : FilterRepository {

    override fun getFilters(): List<ParamDomain> {
        // Returns five entries in a set order, typed structural, MOL, exploiting, location and
        // status. Every value starts as an empty string and the locations as an empty list.
        return listOf(
            StructuralParamDomain(
                type = ManualType.STRUCTURAL
            ),
            ParamDomain(
                value = "",
                type = ManualType.MOL
            ),
            ParamDomain(
                value = "",
                type = ManualType.EXPLOITING
            ),
            LocationParamDomain(
                locations = emptyList()
            ),
            ParamDomain(
                value = "",
                type = ManualType.STATUS
            )
        )
    }
}
