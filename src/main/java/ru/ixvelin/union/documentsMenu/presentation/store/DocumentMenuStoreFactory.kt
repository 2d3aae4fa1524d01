/*
 * Runs the main menu's store: a bootstrap action loads the drawer details and the root menu list,
 * then keeps collecting the layout mode and the marked push sections into state. Each intent
 * either swaps in a menu level, opens a dialog, updates push counters or publishes a navigation
 * label. Every change to state passes as a Result through ReducerImpl, which copies only the
 * fields that Result carries. The online flag read at bootstrap is kept in the executor, and later
 * error handling depends on it.
 */
package ru.ixvelin.union.documentsMenu.presentation.store

import androidx.navigation.NavDirections
import com.arkivanov.mvikotlin.core.store.Executor
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.pritatro.core.base.BaseExecutor
import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.ixvelin.union.R
import ru.ixvelin.union.accountingObjects.presentation.store.AccountingObjectArguments
import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.authContainer.presentation.view.AuthContainerArguments
import ru.ixvelin.union.common.DrawerScreenType
import ru.ixvelin.union.common.DrawerScreens
import ru.ixvelin.union.documents.domain.entity.DocumentTypeDomain
import ru.ixvelin.union.documents.presentation.store.DocumentArguments
import ru.ixvelin.union.documentsMenu.domain.DocumentMenuInteractor
import ru.ixvelin.union.documentsMenu.domain.entity.DocumentMenuDomain
import ru.ixvelin.union.documentsMenu.domain.entity.DocumentMenuLayoutMode
import ru.ixvelin.union.documentsMenu.presentation.store.DocumentMenuStore.Intent
import ru.ixvelin.union.documentsMenu.presentation.store.DocumentMenuStore.Label
import ru.ixvelin.union.documentsMenu.presentation.store.DocumentMenuStore.State
import ru.ixvelin.union.documentsMenu.presentation.view.DocumentMenuComposeFragmentDirections as Directions
import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.identify.presentation.store.IdentifyArguments
import ru.ixvelin.union.inventories.presentation.store.InventoriesArguments
import ru.ixvelin.union.labelType.presentation.store.LabelTypeArguments
import ru.ixvelin.union.manual.LocationParamDomain
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.manual.StructuralParamDomain
import ru.ixvelin.union.nomenclature.presentation.store.NomenclatureArguments
import ru.ixvelin.union.nomenclatureGroup.presentation.store.NomenclatureGroupArguments
import ru.ixvelin.union.pushNotification.DocumentNotificationManager
import ru.ixvelin.union.pushNotification.domain.entity.PushNotificationSection
import ru.ixvelin.union.reserves.presentation.store.ReservesArguments
import ru.ixvelin.union.searchEpcTag.presentation.store.SearchEpcTagArguments
import ru.ixvelin.union.selectParams.presentation.store.SelectParamsArguments
import ru.ixvelin.union.syncAll.presentation.store.SyncAllArguments
import java.io.IOException

/**
 * Builds the main-menu store: the menu tree filtered by the user's permissions, the drawer's
 * details, and the map from each menu item to its screen.
 */
class DocumentMenuStoreFactory(
    private val storeFactory: StoreFactory,
    private val coreDispatchers: CoreDispatchers,
    private val errorInteractor: ErrorInteractor,
    internal val documentMenuInteractor: DocumentMenuInteractor,
    internal val documentNotificationManager: DocumentNotificationManager,
) {

    /**
     * SimpleBootstrapper(Unit) hands the executor a single Unit action at start, so executeAction
     * runs once per store. The store's whole interface is delegated to the one built by
     * storeFactory.
     */
    fun create(): DocumentMenuStore =
        object : DocumentMenuStore, Store<Intent, State, Label> by storeFactory.create(
            name = "DocumentMenuStore",
            initialState = State(),
            bootstrapper = SimpleBootstrapper(Unit),
            executorFactory = ::createExecutor,
            reducer = ReducerImpl
        ) {}

    /**
     * Each store gets a fresh DocumentExecutor, so the push counters and the online flag are not
     * shared between store instances.
     */
    private fun createExecutor(): Executor<Intent, Unit, State, Result, Label> = DocumentExecutor()

    inner class DocumentExecutor :
        BaseExecutor<Intent, Unit, State, Result, Label>(coreDispatchers.uiImmediate) {

        // Latest count from InventoryInProgressPushCount. Only its sum with
        // blindInventoryPushCount matters, via dispatchShowNotification.
        private var inventoryPushCount = 0
        private var blindInventoryPushCount = 0
        // Stays false until bootstrap reads it. An error before that point, including one thrown
        // by isOnlineMode() itself, is reported as a Label.Error rather than the exit dialog.
        private var isOnlineMode = false

        override suspend fun executeAction(action: Unit, getState: () -> State) {
            catchException {
                dispatch(Result.Loading(true))
                // Read before the drawer info is built, because both drawerList and handleError
                // branch on it.
                isOnlineMode = documentMenuInteractor.isOnlineMode()
                dispatch(
                    Result.DrawerInfo(
                        fullName = documentMenuInteractor.getUserName(),
                        server = documentMenuInteractor.getServer(),
                        deviceId = documentMenuInteractor.getDeviceId(),
                        oldSyncData = documentMenuInteractor.getLastSyncTime(),
                        isOnlineMode = isOnlineMode,
                        // Sync is offered only offline: online mode reads the server directly.
                        drawerList = if (isOnlineMode) {
                            listOf(DrawerScreens.Settings, DrawerScreens.Exit)
                        } else {
                            listOf(DrawerScreens.Settings, DrawerScreens.Sync, DrawerScreens.Exit)
                        }
                    )
                )
                // The root level is requested with a null parent, at depth 0, titled with the main
                // property section. OnBackClicked rebuilds exactly this state.
                dispatch(Result.Documents(documentMenuInteractor.getDocuments(null), 0, R.string.main_property))
                dispatch(Result.Loading(false))
            }
            // coroutineScope does not return until both launched collectors end, so executeAction
            // stays suspended while the flows run. The collectors start only after the initial
            // load block above has finished.
            coroutineScope { launchActionCollectors(this@DocumentMenuStoreFactory, this@DocumentExecutor) }
        }

        override suspend fun executeIntent(intent: Intent, getState: () -> State) {
            when (intent) {
                is Intent.OnDocumentClicked -> catchException { openDocument(intent.document, getState) }
                // Back does not step up a single level: from any depth above 0 it reloads the
                // root. For example, depth 2 goes straight to depth 0. At depth 0 nothing is
                // dispatched.
                Intent.OnBackClicked -> catchException {
                    if (getState().menuDeepLevel > 0) {
                        dispatch(Result.Documents(documentMenuInteractor.getDocuments(null), 0, R.string.main_property))
                    }
                }
                is Intent.OnDrawerDestinationClick -> when (intent.type) {
                    DrawerScreenType.SETTINGS -> publish(Label.Navigate(Directions.toModuleSettings()))
                    DrawerScreenType.SYNC -> dispatch(Result.Dialog(AlertType.SYNC))
                    DrawerScreenType.EXIT -> dispatch(Result.Dialog(AlertType.LOGOUT))
                    // The drawer lists built at bootstrap never contain this type, and it is
                    // ignored here.
                    DrawerScreenType.PLAN_CONFIRM -> Unit
                }
                Intent.OnConfirmSyncClicked -> {
                    dispatch(Result.Dialog(null))
                    // The dialog is cleared before navigating, so it is not still set when the
                    // screen is shown again.
                    publish(Label.Navigate(Directions.toSync(SyncAllArguments(true))))
                }
                // Both dismiss intents only clear the dialog; neither has any other effect.
                Intent.OnDismissDialog, Intent.OnDismissSyncDialog -> dispatch(Result.Dialog(null))
                Intent.OnConfirmLogoutClicked -> {
                    dispatch(Result.Dialog(null))
                    // The server step comes first, so that the dropped tokens read as no ended
                    // session; the logout outlives this screen. An unreachable server must not
                    // keep the user from leaving it.
                    publish(Label.Navigate(Directions.toAuth(AuthContainerArguments(false))))
                    // NonCancellable keeps the call running if the executor's scope is cancelled
                    // once the screen leaves. runCatching drops any failure, so nothing reaches
                    // handleError from here.
                    withContext(NonCancellable) { runCatching { documentMenuInteractor.logout() } }
                }
                Intent.OnNotificationClick -> publish(Label.Navigate(Directions.toPushNotification()))
                is Intent.OnMenuLayoutModeClick -> catchException { documentMenuInteractor.saveMenuLayoutMode(intent.mode) }
                is Intent.InventoryInProgressPushCount -> {
                    inventoryPushCount = intent.count
                    dispatchShowNotification()
                }
                is Intent.BlindInventoryInProgressPushCount -> {
                    blindInventoryPushCount = intent.count
                    dispatchShowNotification()
                }
            }
        }

        // A submenu item loads its children one level deeper. Any other item clears its push
        // marker, if it has one, and then navigates.
        private suspend fun openDocument(document: DocumentMenuDomain, getState: () -> State) {
            // SUBMENUS is checked first, so a submenu title never reaches PUSH_SECTIONS or
            // toDirections.
            if (document.titleId in SUBMENUS) {
                dispatch(Result.Loading(true))
                dispatch(
                    Result.Documents(
                        documentMenuInteractor.getDocuments(document),
                        getState().menuDeepLevel + 1,
                        document.titleId
                    )
                )
                // If getDocuments throws, this line is skipped. handleError resets the loading
                // flag in that case.
                dispatch(Result.Loading(false))
                return
            }
            // Opening a section's screen takes its push marker off the menu.
            PUSH_SECTIONS[document.titleId]?.let { documentNotificationManager.clear(it) }
            // An item with no mapped screen yields null, so the click publishes nothing.
            document.toDirections()?.let { publish(Label.Navigate(it)) }
        }

        private fun dispatchShowNotification() {
            // The indicator shows when either counter is positive. For example, counts 2 and 0
            // show it; a later inventory count of 0, with the blind count still 0, hides it.
            dispatch(Result.ShowNotification(inventoryPushCount + blindInventoryPushCount > 0))
        }

        // Starts collecting layout mode and marked push sections; returns the job of the last collector.
        private fun CoroutineScope.launchActionCollectors(
            factory: DocumentMenuStoreFactory,
            executor: DocumentMenuStoreFactory.DocumentExecutor
        ): Job {
            // The job for the layout-mode collector is not returned; it is bounded only by the
            // enclosing coroutineScope.
            launch {
                factory.documentMenuInteractor.observeMenuLayoutMode().collect {
                    executor.dispatch(DocumentMenuStoreFactory.Result.MenuLayoutMode(it))
                }
            }
            return launch {
                factory.documentNotificationManager.markedSections.collect {
                    executor.dispatch(DocumentMenuStoreFactory.Result.MarkedPushSections(it))
                }
            }
        }

        override fun handleError(throwable: Throwable) {
            // Loading is cleared first, since a failure between the Loading(true) and
            // Loading(false) dispatches would otherwise leave the spinner on.
            dispatch(Result.Loading(false))
            // An online menu that can't reach its server offers to leave it.
            if (throwable is IOException && isOnlineMode) {
                dispatch(Result.Dialog(AlertType.EXIT))
            } else {
                publish(Label.Error(errorInteractor.getTextMessage(throwable)))
            }
        }
    }

    /**
     * Internal messages from executor to reducer. Each one is applied by ReducerImpl as a copy of
     * State.
     */
    sealed class Result {
        data class Loading(val isLoading: Boolean) : Result()
        /**
         * section is the string resource id of the title for the list shown, and menuDeepLevel is
         * its depth, with 0 as the root.
         */
        data class Documents(val documents: List<DocumentMenuDomain>, val menuDeepLevel: Int, val section: Int) : Result()
        data class DrawerInfo(
            val fullName: String,
            val server: String,
            val deviceId: String,
            val oldSyncData: String,
            val isOnlineMode: Boolean,
            val drawerList: List<DrawerScreens>,
        ) : Result()
        /**
         * A null dialogType closes whatever dialog is open.
         */
        data class Dialog(val dialogType: AlertType?) : Result()
        data class ShowNotification(val isShown: Boolean) : Result()
        data class MarkedPushSections(val sections: Set<PushNotificationSection>) : Result()
        data class MenuLayoutMode(val mode: DocumentMenuLayoutMode) : Result()
    }

    /**
     * Pure state transition: each Result replaces only its own fields, and Documents always sets
     * its list, depth and section together.
     */
    private object ReducerImpl : Reducer<State, Result> {
        override fun State.reduce(msg: Result): State = when (msg) {
            is Result.Loading -> copy(loading = msg.isLoading)
            is Result.Documents -> copy(
                documents = msg.documents,
                menuDeepLevel = msg.menuDeepLevel,
                currentDocumentSection = msg.section
            )
            is Result.DrawerInfo -> copy(
                fullName = msg.fullName,
                server = msg.server,
                deviceId = msg.deviceId,
                oldSyncData = msg.oldSyncData,
                isOnlineMode = msg.isOnlineMode,
                drawerList = msg.drawerList
            )
            is Result.Dialog -> copy(dialogType = msg.dialogType)
            is Result.ShowNotification -> copy(isShowNotification = msg.isShown)
            is Result.MarkedPushSections -> copy(markedPushSections = msg.sections)
            is Result.MenuLayoutMode -> copy(menuLayoutMode = msg.mode)
        }
    }

    private companion object {
        /**
         * Titles whose click opens a nested menu level instead of a screen. main_property is also
         * the title used for the root level.
         */
        val SUBMENUS = setOf(R.string.main_property, R.string.main_operations, R.string.main_books, R.string.main_toir)

        /**
         * Titles whose screens have push markers. Opening one of these clears its section from the
         * notification manager before navigating.
         */
        val PUSH_SECTIONS = mapOf(
            R.string.documents_need_confirmation to PushNotificationSection.ACTION,
            R.string.inventories to PushNotificationSection.INVENTORY,
            R.string.blind_inventory to PushNotificationSection.BLIND_INVENTORY,
        )

        /**
         * needConfirmation stays null unless given; only the item for documents needing
         * confirmation passes true, together with the ALL type.
         */
        fun documents(type: DocumentTypeDomain, needConfirmation: Boolean? = null) =
            Directions.toDocuments(DocumentArguments(type = type, needConfirmation = needConfirmation))

        /**
         * The chosen parameter serves as both the current filter and the only entry in allParams.
         * isFromMenu marks that the screen was opened from this menu.
         */
        fun selectParams(param: ru.ixvelin.union.manual.ParamDomain) =
            Directions.toSelectParams(
                SelectParamsArguments(currentFilter = param, allParams = listOf(param), isFromMenu = true)
            )

        /**
         * The screen each menu item opens; null for an item with no screen.
         */
        fun DocumentMenuDomain.toDirections(): NavDirections? =
            when (titleId) {
                // Items that share a destination differ only by their arguments, for example the
                // several documents(...) entries, which differ by DocumentTypeDomain.
                R.string.main_accounting_object -> Directions.toAccountingObjects(AccountingObjectArguments())
                R.string.main_reserves -> Directions.toReserves(ReservesArguments())
                R.string.documents_need_confirmation -> documents(DocumentTypeDomain.ALL, needConfirmation = true)
                R.string.main_issue -> documents(DocumentTypeDomain.GIVE)
                R.string.main_return -> documents(DocumentTypeDomain.RETURN)
                R.string.main_moved -> documents(DocumentTypeDomain.RELOCATION)
                R.string.relocation_for_location -> documents(DocumentTypeDomain.RELOCATION_BY_LOCATION)
                R.string.relocation_for_mol -> documents(DocumentTypeDomain.RELOCATION_BY_MOL)
                R.string.main_transit -> documents(DocumentTypeDomain.TRANSIT)
                R.string.mounting -> Directions.toMountings()
                R.string.dismounting -> Directions.toDismountings()
                R.string.inventories -> Directions.toInventories(InventoriesArguments())
                R.string.main_identification -> Directions.toIdentify(IdentifyArguments(emptyList()))
                R.string.main_data_collect -> Directions.toDataCollect()
                R.string.main_write_tag_job -> Directions.toWriteTagJobs()
                R.string.main_print_jobs -> Directions.toPrintJobs()
                R.string.quick_mark -> Directions.toQuickMark()
                R.string.my_accounting_objects -> Directions.toMyAccountingObjects()
                R.string.search_epc_tag_title -> Directions.toSearchEpcTagComposeFragment(SearchEpcTagArguments(null))
                R.string.blind_inventory -> Directions.toBlindInventory()
                R.string.quick_tasks -> Directions.toQuickTasksFragment()
                R.string.routine_tasks -> Directions.toRoutineTasks()
                R.string.inspections -> Directions.toInspections()
                R.string.main_employees -> Directions.toEmployees()
                R.string.nomenclature_group -> Directions.toNomenclatureGroup(NomenclatureGroupArguments())
                R.string.nomenclature -> Directions.toNomenclature(NomenclatureArguments(0))
                R.string.producer -> Directions.toProducer()
                R.string.counterparties -> Directions.toCounterparty()
                R.string.equipment_types -> Directions.toEquipmentTypes()
                // Structural and location items both open the select-params screen, each with a
                // different parameter object.
                R.string.manual_structurals -> selectParams(StructuralParamDomain(type = ManualType.STRUCTURAL))
                R.string.manual_label_type -> Directions.toLabelType(LabelTypeArguments())
                R.string.reserves_bookkeepingInvoice -> Directions.toBookkeepingInvoiceComposeFragment()
                R.string.balance_units_title -> Directions.toBalanceUnits()
                R.string.measurement_units_title -> Directions.toMeasurementUnits()
                R.string.projects_title -> Directions.toProject()
                R.string.plants_title -> Directions.toPlants()
                R.string.stores_title -> Directions.toStores()
                R.string.vehicles_title -> Directions.toVehicles()
                R.string.fixed_assets_classes -> Directions.toFixedAssetsClasses()
                R.string.locations -> selectParams(LocationParamDomain())
                R.string.malfunctions -> Directions.toMalfunctions()
                else -> null
            }
    }
}
