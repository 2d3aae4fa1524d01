/*
 * A nomenclature group entity plus its conversion to the shared list row model.
 */
package ru.ixvelin.union.nomenclatureGroup.domain.entity

import ru.ixvelin.union.R
import ru.ixvelin.union.common.DefaultItem

data class NomenclatureGroupDomain(
    val id: String,
    val catalogItemName: String,
    val name: String,
    val code: String
)

/**
 * The row shows name as its title and a single info field, the code, under
 * R.string.nomenclature_code, while catalogItemName is not shown.
 */
fun NomenclatureGroupDomain.toDefaultItem() = DefaultItem(
    id = id,
    title = name,
    infoFields = mapOf(
        R.string.nomenclature_code to code
    )
)
