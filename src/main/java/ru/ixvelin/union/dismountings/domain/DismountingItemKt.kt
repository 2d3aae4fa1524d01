/*
 * Holds extension functions that turn a DismountingDomain into a list row, and a dismounting date
 * row into the documents module's DocumentDateView.
 */
@file:JvmName("DismountingItemKt")

package ru.ixvelin.union.dismountings.domain

import ru.ixvelin.union.documents.presentation.view.DocumentView
import ru.ixvelin.union.mountings.domain.MountingStatus

fun DismountingItem.DismountingDateView.toDocumentDateView() =
    DocumentView.DocumentDateView(date, dayType, dateUi)

/**
 * Null fields get defaults: code becomes "", status becomes CREATED and dateInsert becomes 0L.
 */
fun DismountingDomain.toDismountingItem(
    dateUi: String
) = DismountingItem.DismountingItemView(
    id = id,
    number = code ?: "",
    taskStatus = status ?: MountingStatus.CREATED,
    date = dateInsert ?: 0L,
    userInserted = userInserted,
    dateUi = dateUi
)
