/*
 * CREATED and NEW share one label, so a list shows them alike even though their stored names
 * differ.
 */
package ru.ixvelin.union.documents.domain.entity

import androidx.annotation.StringRes
import ru.ixvelin.union.R

/**
 * A document's status; the name is what the server and the database store.
 */
enum class DocumentStatus(@StringRes val textId: Int) {
    /**
     * This is also the default status of a DocumentDomain built without one.
     */
    CREATED(R.string.documents_created),
    NEW(R.string.documents_created),
    ON_FORMATION(R.string.documents_on_formation),
    FOR_EXECUTION(R.string.common_for_execution),
    IN_PROGRESS(R.string.documents_in_progress),
    WAITING_FOR_RECEPTION(R.string.documents_waiting_for_reception),
    WAITING_CONFIRMATION(R.string.documents_need_confirmation),
    ACCEPT(R.string.document_status_accept),
    CONFIRMED(R.string.documents_conducted),
    COMPLETED(R.string.documents_completed)
}
