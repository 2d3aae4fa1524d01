package ru.ixvelin.union.writeTagJob.domain.entity

import androidx.annotation.StringRes
import ru.ixvelin.union.R

/**
 * A write-tag job's status; each name is the statusId that the server sends and stores.
 */
enum class WriteTagJobStatus(@StringRes val textId: Int) {
    CREATED(R.string.documents_created),
    IN_PROGRESS(R.string.documents_in_progress),
    COMPLETED(R.string.documents_completed)
}
