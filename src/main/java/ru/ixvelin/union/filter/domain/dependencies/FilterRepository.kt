/*
 * Declares the source that supplies the list of filter parameters.
 */
package ru.ixvelin.union.filter.domain.dependencies

import ru.ixvelin.union.manual.ParamDomain

interface FilterRepository {
    fun getFilters() : List<ParamDomain>

}
