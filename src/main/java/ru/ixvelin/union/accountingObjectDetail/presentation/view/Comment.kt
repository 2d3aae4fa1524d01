package ru.ixvelin.union.accountingObjectDetail.presentation.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ru.ixvelin.union.R
import ru.ixvelin.union.ui.ExpandedInfoField

/** A document's comment row; a click opens the comment for editing. */
@Composable
fun Comment(comment: String, onClick: () -> Unit) {
    ExpandedInfoField(
        label = stringResource(R.string.comment_title),
        value = comment,
        canEdit = true,
        onEditClickListener = onClick
    )
}
