package ru.ixvelin.union.inventories.domain.entity

import androidx.annotation.StringRes
import ru.ixvelin.union.R

/**
 * An inventory's status; the name is what the server and the database store.
 */
enum class InventoryStatus(@StringRes val textId: Int) {
    CREATED(R.string.documents_created),
    IN_PROGRESS(R.string.documents_in_progress),
    COMPLETED(R.string.documents_completed)
}
