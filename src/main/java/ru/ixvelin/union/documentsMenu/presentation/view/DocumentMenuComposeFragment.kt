/*
 * Hosts the document menu Compose screen and links it to DocumentMenuStore: every screen callback
 * becomes a store Intent passed to accept, and each rendered state rebuilds the screen content.
 * Back presses are also sent to the store as OnBackClicked rather than handled by default
 * navigation. Once the view exists, it reads both push counts from DocumentNotificationManager,
 * sets them again, and collects the inventory and blind-inventory count flows. Each collected
 * value is forwarded to the store on the main thread.
 */
package ru.ixvelin.union.documentsMenu.presentation.view

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import com.pritatro.core.base.AppInsets
import com.pritatro.core.base.BaseComposeFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import ru.ixvelin.union.documentsMenu.DocumentMenuModule
import ru.ixvelin.union.documentsMenu.presentation.store.DocumentMenuStore
import ru.ixvelin.union.pushNotification.DocumentNotificationManager

class DocumentMenuComposeFragment :
    BaseComposeFragment<DocumentMenuStore.Intent, DocumentMenuStore.State, DocumentMenuStore.Label>(
        DocumentMenuModule.DOCUMENTMENU_VIEW_MODEL_QUALIFIER
    ) {

    /**
     * Parent of the three notification coroutines started in onViewCreated, so cancelling it
     * cancels all of them.
     */
    private var observeNotificationsJob: Job? = null

    val documentNotificationManager: DocumentNotificationManager by inject()

    /**
     * Created enabled (true), so every back press reaches the store, which then decides what
     * happens.
     */
    override val onBackPressedCallback: OnBackPressedCallback by lazy {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                accept(DocumentMenuStore.Intent.OnBackClicked)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on Dispatchers.IO so manager reads stay off the main thread, and children inherit
        // IO. The collectors switch to Main before calling accept. Each task gets its own child
        // coroutine because the two collectors do not return while their flows stay active.
        observeNotificationsJob = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            launch { initPushCount() }
            launch { observeInventoryPushCount() }
            launch { observeBlindInventoryPushCount() }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The collectors already stop with the view's lifecycle; this cancels any job still held.
        observeNotificationsJob?.cancel()
    }

    override fun renderState(
        state: DocumentMenuStore.State,
        composeView: ComposeView,
        appInsets: AppInsets,
    ) {
        // Called for each state, so the ComposeView content is replaced with a lambda that
        // captures the latest state.
        setContent(composeView, state, appInsets)
    }

    private fun setContent(
        composeView: ComposeView,
        state: DocumentMenuStore.State,
        appInsets: AppInsets,
    ) {
        composeView.setContent {
            DocumentMenuScreen(
                state = state,
                appInsets = appInsets,
                onDocumentItemClick = { documentType ->
                    accept(DocumentMenuStore.Intent.OnDocumentClicked(documentType))
                },
                onBackClickListener = {
                    accept(DocumentMenuStore.Intent.OnBackClicked)
                },
                onDrawerDestinationClicked = { destination ->
                    accept(DocumentMenuStore.Intent.OnDrawerDestinationClick(destination))
                },
                onConfirmSyncClickListener = {
                    accept(DocumentMenuStore.Intent.OnConfirmSyncClicked)
                },
                onDismissDialog = {
                    accept(DocumentMenuStore.Intent.OnDismissDialog)
                },
                onConfirmLogoutClickListener = {
                    accept(DocumentMenuStore.Intent.OnConfirmLogoutClicked)
                },
                onNotificationClickListener = {
                    accept(DocumentMenuStore.Intent.OnNotificationClick)
                },
                onDismissSyncDialog = {
                    accept(DocumentMenuStore.Intent.OnDismissSyncDialog)
                },
                onMenuLayoutModeClick = { mode ->
                    accept(DocumentMenuStore.Intent.OnMenuLayoutModeClick(mode))
                }
            )
        }
    }

    /**
     * Each count is read and then passed straight back to its setter, inventory first and blind
     * inventory second.
     */
    private suspend fun initPushCount() {
        val newCountInventoryPush = documentNotificationManager.getInventoryPushCount()
        documentNotificationManager.setInventoryPushCount(newCountInventoryPush)

        val newCountBlindInventoryPush = documentNotificationManager.getBlindInventoryPushCount()
        documentNotificationManager.setBlindInventoryPushCount(newCountBlindInventoryPush)
    }

    /**
     * Suspends for as long as the flow is collected. Every emitted total becomes an
     * InventoryInProgressPushCount intent, sent on the main thread like the UI callbacks.
     */
    private suspend fun observeInventoryPushCount() {
        documentNotificationManager.inventoryPushCount.collect { totalPush ->
            withContext(Dispatchers.Main) {
                accept(
                    DocumentMenuStore.Intent.InventoryInProgressPushCount(totalPush)
                )
            }
        }
    }

    /**
     * Mirrors observeInventoryPushCount for the blind-inventory flow, sending each total as
     * BlindInventoryInProgressPushCount.
     */
    private suspend fun observeBlindInventoryPushCount() {
        documentNotificationManager.blindInventoryPushCount.collect { totalPush ->
            withContext(Dispatchers.Main) {
                accept(
                    DocumentMenuStore.Intent.BlindInventoryInProgressPushCount(totalPush)
                )
            }
        }
    }
}
