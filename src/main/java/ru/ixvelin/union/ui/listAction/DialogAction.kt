package ru.ixvelin.union.ui.listAction

import androidx.annotation.StringRes

/** An action that the list dialog offers: its button text and what it does. */
data class DialogAction(
    @StringRes val actionTextId: Int,
    val type: DialogActionType
)

enum class DialogActionType {
    WRITE_OFF,
    CREATE_ISSUE,
    CREATE_RETURN,
    CREATE_RELOCATION,
    CREATE_REPAIR_REQUEST
}
