/*
 * Turns an additional field into a common DefaultItem.
 */
@file:JvmName("AccountingObjectAdditionalFieldsDomainKt")

package ru.ixvelin.union.accountingObjectAdditionalFields.domain

import ru.ixvelin.union.common.DefaultItem

/**
 * A null catalogItemName is passed as an empty string.
 */
fun AccountingObjectAdditionalFieldsDomain.toDefaultItem() =
    DefaultItem(id, catalogItemName ?: "")
