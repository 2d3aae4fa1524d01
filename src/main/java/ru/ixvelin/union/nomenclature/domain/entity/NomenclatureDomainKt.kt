/*
 * Converts a nomenclature domain object to a DefaultItem, with its name as the title.
 */
@file:JvmName("NomenclatureDomainKt")

package ru.ixvelin.union.nomenclature.domain.entity

import ru.ixvelin.union.common.DefaultItem

fun NomenclatureDomain.toDefaultItem() = DefaultItem(
    id = id,
    title = this.name
)
