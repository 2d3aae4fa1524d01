/*
 * Converts between view types: domain print jobs become list rows, and print job date headers
 * become the documents feature's date header with the same values.
 */
package ru.ixvelin.union.printJobs.presentation.view

import ru.ixvelin.union.documents.presentation.view.DocumentView
import ru.ixvelin.union.printJobs.domain.entity.PrintJobDomain
import ru.ixvelin.union.printJobs.presentation.view.PrintJobView.PrintJobItemView

fun PrintJobDomain.toPrintJobItemView(dateUi: String): PrintJobItemView {
    // A null code becomes an empty string and a null creationDate becomes 0, so these fields are
    // never null in the row.
    return PrintJobItemView(
        id = this.id,
        code = this.code ?: "",
        creationDate = this.creationDate ?: 0L,
        dateUi = dateUi
    )
}

fun PrintJobView.PrintJobDateView.toDocumentDateView(): DocumentView.DocumentDateView {
    return DocumentView.DocumentDateView(
        date = this.date,
        dayType = this.dayType,
        dateUi = this.dateUi
    )
}
