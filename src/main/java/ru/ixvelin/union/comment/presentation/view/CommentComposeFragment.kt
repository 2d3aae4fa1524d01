/*
 * Hosts the comment screen in a bottom sheet, rebuilding its Compose content from each new state
 * and turning every user action into one store intent.
 */
package ru.ixvelin.union.comment.presentation.view

import androidx.compose.ui.platform.ComposeView
import com.pritatro.core.base.AppInsets
import com.pritatro.core.base.BaseComposeBottomSheet
import ru.ixvelin.union.comment.CommentModule
import ru.ixvelin.union.comment.presentation.store.CommentStore.Intent
import ru.ixvelin.union.comment.presentation.store.CommentStore.Label
import ru.ixvelin.union.comment.presentation.store.CommentStore.State

class CommentComposeFragment :
    BaseComposeBottomSheet<Intent, State, Label>(CommentModule.COMMENT_VIEW_MODEL_QUALIFIER) {

    override fun renderState(state: State, composeView: ComposeView, appInsets: AppInsets) {
        composeView.setContent {
            // Close goes through OnCancelClicked, which may only raise the discard alert; the
            // alert's confirm and dismiss map to the intents that leave or reset it.
            CommentScreen(
                state = state,
                appInsets = appInsets,
                onCloseClickListener = { accept(Intent.OnCancelClicked) },
                onAcceptClickListener = { accept(Intent.OnSaveClicked) },
                onTextChanged = { accept(Intent.OnTextChanged(it)) },
                onDismiss = { accept(Intent.OnDismissed) },
                onConfirmClickListener = { accept(Intent.OnCancelAcceptClicked) }
            )
        }
    }
}
