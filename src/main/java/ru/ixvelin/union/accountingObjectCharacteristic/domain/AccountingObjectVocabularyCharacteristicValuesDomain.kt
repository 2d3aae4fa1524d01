/*
 * Maps a vocabulary entry to a DefaultItem using its id and catalog item name.
 */
package ru.ixvelin.union.accountingObjectCharacteristic.domain

import ru.ixvelin.union.common.DefaultItem

fun AccountingObjectVocabularyCharacteristicDomain.toDefaultItem() =
    DefaultItem(id, catalogItemName)
