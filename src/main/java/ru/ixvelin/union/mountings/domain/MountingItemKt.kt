/*
 * Converts mounting models into list rows. A date header is copied field by field into the
 * documents screen's date view. A domain record becomes an entry row, with fallbacks for values
 * that are missing.
 */
@file:JvmName("MountingItemKt")

package ru.ixvelin.union.mountings.domain

import ru.ixvelin.union.documents.presentation.view.DocumentView

fun MountingItem.MountingDateView.toDocumentDateView(): DocumentView.DocumentDateView {
    return DocumentView.DocumentDateView(
        date,
        dayType,
        dateUi
    )
}

fun MountingDomain.toMountingItem(dateUi: String): MountingItem.MountingItemView {
    // A null code becomes an empty number, a null insert date becomes 0, and a null status becomes
    // CREATED.
    return MountingItem.MountingItemView(
        id = id,
        number = code.orEmpty(),
        date = dateInsert ?: 0L,
        taskStatus = status ?: MountingStatus.CREATED,
        dateUi = dateUi,
        userInserted = userInserted
    )
}
