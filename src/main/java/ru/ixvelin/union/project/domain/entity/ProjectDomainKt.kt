/*
 * Turns a project into a list item titled by its name, with its code listed under a
 * string-resource key.
 */
@file:JvmName("ProjectDomainKt")

package ru.ixvelin.union.project.domain.entity

import ru.ixvelin.union.R
import ru.ixvelin.union.common.DefaultItem

fun ProjectDomain.toDefaultItem(): DefaultItem {
    return DefaultItem(
        id = this.id,
        title = this.name,
        infoFields = mapOf(R.string.common_code to code)
    )
}
