@file:JvmName("BalanceUnitsDomainKt")

package ru.ixvelin.union.balanceUnits.domain.entity

import ru.ixvelin.union.R
import ru.ixvelin.union.common.DefaultItem

/**
 * The id stays the id, and the code is the only info field, labelled by common_code.
 */
fun BalanceUnitsDomain.toDefaultItem() = DefaultItem(
    id = id,
    title = title,
    infoFields = mapOf(
        R.string.common_code to code
    )
)
