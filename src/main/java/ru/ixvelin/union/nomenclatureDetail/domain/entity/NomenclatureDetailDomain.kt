/*
 * A nomenclature's detail view: its name plus a list of ObjectInfoDomain entries.
 */
package ru.ixvelin.union.nomenclatureDetail.domain.entity

import ru.ixvelin.union.accountingObjects.domain.entity.ObjectInfoDomain

data class NomenclatureDetailDomain(
    val nomenclatureName: String,
    val listInfo: List<ObjectInfoDomain>
)
