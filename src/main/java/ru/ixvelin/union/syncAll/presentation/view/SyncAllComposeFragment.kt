/*
 * Bridges a sync service to a store-driven Compose screen. While the view is at least STARTED,
 * three flows from the sync manager are collected on the IO dispatcher and turned into store
 * intents on the main thread. Each rendered state rebuilds the screen, whose UI callbacks are sent
 * back to the store as intents. The collection job lives in the fragment's lifecycleScope, so it
 * is started in onViewCreated and cancelled in onDestroyView.
 */
package ru.ixvelin.union.syncAll.presentation.view

import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import com.pritatro.core.base.AppInsets
import com.pritatro.core.base.BaseComposeFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import ru.ixvelin.union.syncAll.SyncAllModule
import ru.ixvelin.union.syncAll.data.SyncServiceManager
import ru.ixvelin.union.syncAll.presentation.store.SyncAllStore
import ru.ixvelin.union.syncAll.presentation.store.SyncAllStore.Intent

class SyncAllComposeFragment :
    BaseComposeFragment<SyncAllStore.Intent, SyncAllStore.State, SyncAllStore.Label>(
        SyncAllModule.SYNCALL_VIEW_MODEL_QUALIFIER
    ) {

    /**
     * Holds the outer collection job so it can be cancelled when the view is destroyed or
     * collection is restarted.
     */
    private var syncServiceJob: Job? = null

    private val syncServiceManager: SyncServiceManager by inject()

    override val navArgs: SyncAllComposeFragmentArgs by navArgs()

    private fun observeSyncService() {
        // Cancels any earlier job so a recreated view does not leave duplicate collectors running.
        syncServiceJob?.cancel()
        syncServiceJob = lifecycleScope.launch(Dispatchers.IO) {
            // Child collectors are cancelled when the view drops below STARTED and are relaunched
            // on each return to STARTED.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // Flows are collected on IO, but every accept call is switched to Main.
                    syncServiceManager.test.collect { test ->
                        withContext(Dispatchers.Main) {
                            accept(
                                Intent.Test(
                                    test
                                )
                            )
                        }
                    }
                }

                launch {
                    syncServiceManager.loadingFinishState.collect { isLoading ->
                        withContext(Dispatchers.Main) {
                            // The finish flag is sent before the loading flag for each emission.
                            accept(Intent.IsSyncFinished(isLoading.isFinish))
                            accept(Intent.Loading(isLoading.isLoading))
                        }
                    }
                }

                launch {
                    syncServiceManager.syncError.collect { isLoading ->
                        withContext(Dispatchers.Main) {
                            // Emissions with a null error send no intent.
                            isLoading.error?.let {
                                accept(Intent.SyncError(it))
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeSyncService()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Needed because lifecycleScope belongs to the fragment and outlives the view.
        syncServiceJob?.cancel()
        syncServiceJob = null
    }

    override fun renderState(
        state: SyncAllStore.State,
        composeView: ComposeView,
        appInsets: AppInsets
    ) {
        // Content is replaced on every state render, and each callback maps to exactly one intent.
        composeView.setContent {
            SyncAllScreen(
                state = state,
                appInsets = appInsets,
                onBackClick = {
                    accept(Intent.OnBackClicked)
                },
                onFinishClick = {
                    accept(Intent.OnFinishClicked)
                },
                changeShowLog = {
                    accept(Intent.OnChangeLogVisibilityClicked)
                },
                changeShowError = {
                    accept(Intent.OnChangeVisibleErrorsClickListener)
                },
                onSyncButtonsClick = {
                    accept(Intent.OnSyncButtonClicked)
                },
                onDismissDialog = {
                    accept(Intent.OnDismissDialog)
                },
                onChangeAccountClick = {
                    accept(Intent.OnLogoutClick)
                }
            )
        }
    }
}
