package ru.ixvelin.union.mountings.domain

import androidx.annotation.StringRes
import ru.ixvelin.union.R

/**
 * A mounting or dismounting document's status; each name is the statusId that the server sends.
 */
enum class MountingStatus(@StringRes val textId: Int, val text: String) {
    CREATED(R.string.documents_created, "Created"),
    COMPLETED(R.string.documents_completed, "Completed")
}
