/*
 * Turns a measurement unit into a generic DefaultItem that carries its id, name and code, keyed by
 * a string resource.
 */
@file:JvmName("MeasurementUnitsDomainKt")

package ru.ixvelin.union.measurementUnits.domain.entity

import ru.ixvelin.union.R
import ru.ixvelin.union.common.DefaultItem

fun MeasurementUnitsDomain.toDefaultItem() =
    DefaultItem(
        id,
        name,
        mapOf(
            R.string.equipment_type_code to code
        )
    )
