/*
 * Turns a domain vehicle into a generic DefaultItem with its id, title and code under the common
 * code label.
 */
@file:JvmName("VehiclesDomainKt")

package ru.ixvelin.union.vehicles.domain.entity

import ru.ixvelin.union.R
import ru.ixvelin.union.common.DefaultItem

fun VehiclesDomain.toDefaultItem(): DefaultItem {
    return DefaultItem(
        id,
        title,
        mapOf(R.string.common_code to code)
    )
}
