/*
 * Equipment type as the list uses it, plus its mapping to a DefaultItem titled by name, with the
 * code as its single info field.
 */
package ru.ixvelin.union.equipmentTypes.domain.entity

import ru.ixvelin.union.R
import ru.ixvelin.union.common.DefaultItem

data class EquipmentTypesDomain(
    val id: String,
    val catalogItemName: String,
    val name: String,
    val code: String
)

fun EquipmentTypesDomain.toDefaultItem() = DefaultItem(
    id = id,
    title = name,
    infoFields = mapOf(
        R.string.equipment_type_code to code
    )
)
