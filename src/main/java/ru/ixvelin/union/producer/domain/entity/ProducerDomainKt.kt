/*
 * Turns a domain producer into a DefaultItem titled by its name, with its code listed under the
 * producer-code string resource.
 */
@file:JvmName("ProducerDomainKt")

package ru.ixvelin.union.producer.domain.entity

import ru.ixvelin.union.R
import ru.ixvelin.union.common.DefaultItem

fun ProducerDomain.toDefaultItem(): DefaultItem {
    return DefaultItem(
        id = id,
        title = name,
        infoFields = mapOf(
            R.string.producer_code to code
        )
    )
}
