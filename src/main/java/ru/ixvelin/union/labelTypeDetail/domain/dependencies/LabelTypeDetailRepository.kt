/*
 * Declares how the detail store loads a label type's info rows by id.
 */
package ru.ixvelin.union.labelTypeDetail.domain.dependencies

import ru.ixvelin.union.labelTypeDetail.domain.entity.LabelTypeDetailDomain

interface LabelTypeDetailRepository {
    suspend fun getLabelTypeById(id: String): LabelTypeDetailDomain
}
