/*
 * A label type as shown in the list, with its mapping to a list row.
 */
package ru.ixvelin.union.labelType.domain.entity

import ru.ixvelin.union.R
import ru.ixvelin.union.common.DefaultItem

data class LabelTypeDomain(
    val id: String,
    val catalogItemName: String,
    val name: String,
    val code: String
)

/**
 * The title is the name, and the code is the only info field.
 */
fun LabelTypeDomain.toDefaultItem() = DefaultItem(
    id = id,
    title = name,
    infoFields = mapOf(
        R.string.common_code to code
    )
)
