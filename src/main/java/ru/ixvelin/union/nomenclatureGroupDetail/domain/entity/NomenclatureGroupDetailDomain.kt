/*
 * Holds a nomenclature group's detail as ordered, labelled info rows.
 */
package ru.ixvelin.union.nomenclatureGroupDetail.domain.entity

import ru.ixvelin.union.accountingObjects.domain.entity.ObjectInfoDomain

data class NomenclatureGroupDetailDomain (
    val listInfo: List<ObjectInfoDomain>
)
