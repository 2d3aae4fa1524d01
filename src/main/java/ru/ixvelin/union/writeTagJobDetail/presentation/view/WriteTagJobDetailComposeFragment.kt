/*
 * Hosts the write-tag job detail screen by drawing each store State with a Compose screen and
 * sending user actions back through accept. Results that other screens post under fixed code and
 * label pairs are cast and turned into intents: a reading mode change, a comment result and a
 * tag-write result from the choose screen. Back presses also end in accept, through
 * WriteTagJobDetailBackCallback. Every path into the store goes through the same accept method.
 */
package ru.ixvelin.union.writeTagJobDetail.presentation.view

import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.NavArgs
import androidx.navigation.fragment.navArgs
import com.pritatro.core.base.AppInsets
import com.pritatro.core.base.BaseComposeFragment
import com.pritatro.core.navigation.FragmentResult
import reader.ReadMode
import ru.ixvelin.union.R
import ru.ixvelin.union.comment.presentation.store.CommentResult
import ru.ixvelin.union.writeTagJobDetail.WriteTagJobDetailModule
import ru.ixvelin.union.writeTagJobDetail.presentation.store.WriteTagJobDetailStore.Intent
import ru.ixvelin.union.writeTagJobDetail.presentation.store.WriteTagJobDetailStore.Label
import ru.ixvelin.union.writeTagJobDetail.presentation.store.WriteTagJobDetailStore.State
import ru.ixvelin.union.writeTagJobDetailChoose.presentation.store.WriteTagJobDetailChooseStore

class WriteTagJobDetailComposeFragment : BaseComposeFragment<Intent, State, Label>(
    viewModelQualifier = WriteTagJobDetailModule.WRITE_TAG_JOB_DETAIL_VIEW_MODEL_QUALIFIER
) {

    override val navArgs: NavArgs by navArgs<WriteTagJobDetailComposeFragmentArgs>()
    /**
     * Built lazily on first use, so every later read returns the same callback instance; it is
     * constructed enabled.
     */
    override val onBackPressedCallback: OnBackPressedCallback by lazy { WriteTagJobDetailBackCallback(this) }

    /**
     * A getter, so each read builds a new list with new handler lambdas.
     */
    override val fragmentResultList: List<FragmentResult>
        get() = listOf(
            FragmentResult(
                "reading mode tab result code",
                "reading mode tab result label"
            ) {
                // A hard cast: a payload that is not a ReadMode throws ClassCastException here,
                // while the other two handlers return early on a type mismatch.
                val item = it as ReadMode
                accept(Intent.OnReadingModeTabChanged(item))
            },
            FragmentResult(
                "comment code",
                "comment result"
            ) {
                // A safe cast: a null payload or one of another type is ignored, and no intent is
                // sent.
                val result = it as? CommentResult ?: return@FragmentResult
                accept(Intent.OnCommentResultHandled(result))
            },
            FragmentResult(
                "write_tag_job_detail_write_tag_result_code",
                "write_tag_job_detail_write_tag_result_label"
            ) {
                val result = it as? WriteTagJobDetailChooseStore.WriteTagJobDetailChooseResult
                    ?: return@FragmentResult
                // Each non-null target sends its own success intent with the other target set to
                // null. If both are set, two intents are sent, the accounting object first. If
                // neither is set, nothing is sent.
                result.accountingObjectDomain?.let { accountingObjectDomain ->
                    accept(
                        Intent.OnTagWriteSucceeded(
                            accountingObject = accountingObjectDomain,
                            reserve = null,
                            message = getString(R.string.accounting_object_detail_write_epc_success),
                            backgroundColor = R.color.green
                        )
                    )
                }
                result.reserve?.let { reserve ->
                    accept(
                        Intent.OnTagWriteSucceeded(
                            accountingObject = null,
                            reserve = reserve,
                            message = getString(R.string.accounting_object_detail_write_epc_success),
                            backgroundColor = R.color.green
                        )
                    )
                }
            }
        )

    override fun renderState(
        state: State,
        composeView: ComposeView,
        appInsets: AppInsets
    ) {
        // The composition content is set again on each render. intentHandler points UI events at
        // the same accept method that results and back presses use.
        composeView.setContent {
            WriteTagJobDetailComposeScreen(
                state = state,
                appInsets = appInsets,
                intentHandler = ::accept
            )
        }
    }

    companion object {
        const val WRITE_TAG_JOB_DETAIL_ITEM_UPDATE_RESULT_CODE =
            "write_tag_job_detail_item_update_result_code"
        const val WRITE_TAG_JOB_DETAIL_ITEM_UPDATE_RESULT_LABEL =
            "write_tag_job_detail_item_update_result_label"
    }
}
