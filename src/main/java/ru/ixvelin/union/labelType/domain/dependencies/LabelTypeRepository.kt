/*
 * Declares the source that the label type list store pages through by text query.
 */
package ru.ixvelin.union.labelType.domain.dependencies

import ru.ixvelin.union.labelType.domain.entity.LabelTypeDomain

interface LabelTypeRepository {
    suspend fun getLabelTypes(textQuery: String?, offset: Long?, limit: Long?): List<LabelTypeDomain>
}
