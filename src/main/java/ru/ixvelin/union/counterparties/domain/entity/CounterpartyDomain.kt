/*
 * One counterparty as the list holds it; toDefaultItem shows its name as the title and its code
 * under common_code.
 */
package ru.ixvelin.union.counterparties.domain.entity

import ru.ixvelin.union.R
import ru.ixvelin.union.common.DefaultItem

data class CounterpartyDomain(
    val id: String,
    val catalogItemName: String,
    val name: String,
    val code: String
)

fun CounterpartyDomain.toDefaultItem() = DefaultItem(
    id = id,
    title = name,
    infoFields = mapOf(
        R.string.common_code to code
    )
)
