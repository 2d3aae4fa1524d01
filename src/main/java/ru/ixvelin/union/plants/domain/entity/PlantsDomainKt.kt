/*
 * Turns a domain plant into a generic list item, showing its code under the common code string
 * resource.
 */
@file:JvmName("PlantsDomainKt")

package ru.ixvelin.union.plants.domain.entity

import ru.ixvelin.union.R
import ru.ixvelin.union.common.DefaultItem

fun PlantsDomain.toDefaultItem(): DefaultItem {
    return DefaultItem(
        id = id,
        title = title,
        infoFields = mapOf(R.string.common_code to code)
    )
}
