/*
 * Converts write-tag job models into list rows: date headers become the documents module's date
 * view, and domain jobs become item views.
 */
@file:JvmName("WriteTagJobViewKt")

package ru.ixvelin.union.writeTagJob.presentation.view

import ru.ixvelin.union.documents.presentation.view.DocumentView
import ru.ixvelin.union.utils.getStringDateFromMillis
import ru.ixvelin.union.writeTagJob.domain.entity.WriteTagJobDomain

fun WriteTagJobView.WriteTagJobDateView.toDocumentDateView() = DocumentView.DocumentDateView(
    date, dayType, dateUi
)

/**
 * A null code becomes an empty number and a null insert date becomes 0 in the date field;
 * documentInfo is wrapped as the only param.
 */
fun WriteTagJobDomain.toWriteTagJobItemView(dateUi: String) = WriteTagJobView.WriteTagJobItemView(
    id = id,
    number = code.orEmpty(),
    status = status,
    params = listOf(documentInfo),
    date = insertDate ?: 0L,
    dateUi = dateUi,
    userInserted = getStringDateFromMillis(insertDate),
    description = description,
    accountingObjectsCount = accountingObjectsCount,
    reservesCount = reservesCount,
)
