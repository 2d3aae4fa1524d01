/*
 * Hosts the write tag job list Compose screen, with its view model resolved by the base class
 * through the module's qualifier. New state arrives in renderState, while user events, the system
 * back press and an update result from the detail screen all become store intents through accept.
 */
package ru.ixvelin.union.writeTagJob.presentation.view

import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView

import com.pritatro.core.base.AppInsets
import com.pritatro.core.base.BaseComposeFragment
import com.pritatro.core.navigation.FragmentResult

import ru.ixvelin.union.writeTagJob.WriteTagJobModule
import ru.ixvelin.union.writeTagJob.presentation.store.WriteTagJobStore
import ru.ixvelin.union.writeTagJobDetail.presentation.store.WriteTagJobDetailStore

internal class WriteTagJobComposeFragment :
    BaseComposeFragment<WriteTagJobStore.Intent, WriteTagJobStore.State, WriteTagJobStore.Label>(
        viewModelQualifier = WriteTagJobModule.WRITE_TAG_JOB_VIEW_MODEL_QUALIFIER
    ) {

    /**
     * Built once on first access and enabled from creation, so a back press becomes OnBackClicked
     * instead of default back handling.
     */
    override val onBackPressedCallback: OnBackPressedCallback by lazy {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                accept(WriteTagJobStore.Intent.OnBackClicked)
            }
        }
    }

    // Reload the list once the detail screen reports an updated job
    override val fragmentResultList: List<FragmentResult>
        get() = listOf(
            FragmentResult(
                "write_tag_job_detail_item_update_result_code",
                "write_tag_job_detail_item_update_result_label"
            ) {
                (it as? WriteTagJobDetailStore.WriteTagJobUpdatedResult)?.let {
                    // Only a WriteTagJobUpdatedResult triggers the reload; any other payload fails
                    // the safe cast and is ignored.
                    accept(WriteTagJobStore.Intent.ReloadItems)
                }
            }
        )

    override fun renderState(
        state: WriteTagJobStore.State,
        composeView: ComposeView,
        appInsets: AppInsets
    ) {
        // Content is set again for each rendered state, and the screen's callback passes its
        // intents straight to accept.
        composeView.setContent {
            WriteTagJobComposeScreen(state, appInsets) { accept(it) }
        }
    }
}
