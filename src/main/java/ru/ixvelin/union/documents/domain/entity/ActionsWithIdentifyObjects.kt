package ru.ixvelin.union.documents.domain.entity

import androidx.annotation.StringRes
import ru.ixvelin.union.R

/** What the identify screen's action sheet offers for one identified object. */
enum class ActionsWithIdentifyObjects(@StringRes val textId: Int) {
    OPEN_CARD(R.string.open_card),
    DELETE_FROM_LIST(R.string.delete_from_list)
}
