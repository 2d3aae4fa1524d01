/*
 * Holds a nomenclature's id, name, optional code and count for identify results.
 */
package ru.ixvelin.union.identify.domain

import ru.ixvelin.union.R
import ru.ixvelin.union.accountingObjects.domain.entity.ObjectInfoDomain

data class NomenclatureReserveDomain(
    val nomenclatureId: String,
    val nomenclature: String,
    val nomenclatureCode: String?,
    val count: Int
) {
    /**
     * Always returns one row labelled by the code string resource, even when nomenclatureCode is
     * null.
     */
    fun getListInfo(): List<ObjectInfoDomain> =
        listOf(
            ObjectInfoDomain(
                R.string.detail_nomenclature_code,
                nomenclatureCode
            )
        )
}
