/*
 * Turns a store into a generic list item keyed by its id, with its code under the common code
 * label.
 */
@file:JvmName("StoresDomainKt")

package ru.ixvelin.union.stores.domain.entity

import ru.ixvelin.union.R
import ru.ixvelin.union.common.DefaultItem

fun StoresDomain.toDefaultItem(): DefaultItem = DefaultItem(
    id = id,
    title = title,
    infoFields = mapOf(
        R.string.common_code to code
    )
)
