package ru.ixvelin.union.documents.presentation.view

import ru.ixvelin.union.documents.domain.entity.DocumentDateType
import ru.ixvelin.union.documents.domain.entity.DocumentDomain
import ru.ixvelin.union.documents.domain.entity.DocumentStatus
import ru.ixvelin.union.documents.domain.entity.DocumentTypeDomain
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.transit.domain.TransitTypeDomain

/**
 * A row of a document list grouped by date: a date header, then the documents of that date. Other
 * lists (tasks, mountings, print jobs) reuse the date header.
 */
sealed class DocumentView {

    data class DocumentDateView(
        val date: String,
        val dayType: DocumentDateType,
        val dateUi: String
    ) : DocumentView()

    data class DocumentItemView(
        val document: DocumentDomain,
        val date: String,
        val dateUi: String,
        val textTime: String
    ) : DocumentView() {
        val id: String? get() = document.id
        val number: String? get() = document.number
        val documentType: DocumentTypeDomain get() = document.documentType
        val documentStatus: DocumentStatus get() = document.documentStatus
        val params: List<ParamDomain> get() = document.params
        val recordsCount: Int? get() = document.recordsCount
        val transitTypeDomain: TransitTypeDomain? get() = document.transitType
        val viewed: Boolean? get() = document.viewed
    }
}
