/*
 * Hosts the push notification screen in a Compose fragment bound to the view model registered
 * under the push notification qualifier. Each rendered state replaces the view's content with the
 * screen, whose callbacks send intents back through accept. Every resume after the first asks the
 * store to refresh.
 */
package ru.ixvelin.union.pushNotification.presentation.view

import androidx.compose.ui.platform.ComposeView
import com.pritatro.core.base.AppInsets
import com.pritatro.core.base.BaseComposeFragment
import ru.ixvelin.union.pushNotification.PushNotificationModule
import ru.ixvelin.union.pushNotification.presentation.store.PushNotificationStore

class PushNotificationFragment :
    BaseComposeFragment<PushNotificationStore.Intent, PushNotificationStore.State, PushNotificationStore.Label>(
        viewModelQualifier = PushNotificationModule.PUSH_NOTIFICATION_VIEW_MODEL_QUALIFIER
    ) {
    /**
     * Starts true for each fragment instance, so a recreated fragment skips its first resume
     * again.
     */
    private var isFirstResume = true

    override fun onResume() {
        super.onResume()
        // The first resume comes with the initial load, so only later resumes refresh
        if (isFirstResume) {
            isFirstResume = false
        } else {
            accept(PushNotificationStore.Intent.OnRefresh)
        }
    }

    override fun renderState(state: PushNotificationStore.State, composeView: ComposeView, appInsets: AppInsets) {
        composeView.setContent {
            PushNotificationScreen(state, appInsets, this::accept)
        }
    }
}
