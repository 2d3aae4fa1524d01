/*
 * Builds the MVIKotlin store of the inventory screen and the code that drives it. create asks the
 * library's StoreFactory for a Store with a default State, a bootstrapper that sends one Unit
 * action, an executor and ReducerImpl. InventoryExecutor turns that startup action and each Intent
 * into Result messages and Labels. ReducerImpl folds each Result into State one field at a time,
 * and Labels carry one-off events such as navigation, pickers and errors. Longer steps run in
 * helper objects that are handed the executor and this factory, so several dependencies are
 * internal and dispatch and publish are exposed through the extensions at the end.
 */
package ru.ixvelin.union.inventory.presentation.store

import com.arkivanov.mvikotlin.core.store.Executor
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.example.union_sync_api.entity.InventoryRulesSettingsEntity
import com.pritatro.core.base.BaseExecutor
import com.pritatro.core.base.CoreDispatchers
import ru.ixvelin.union.accountingObjects.domain.AccountingObjectInteractor
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.inventories.domain.InventoriesInteractor
import ru.ixvelin.union.inventory.domain.InventoryInteractor
import ru.ixvelin.union.inventory.domain.entity.InventoryPage
import ru.ixvelin.union.inventory.presentation.store.InventoryStore.Intent
import ru.ixvelin.union.inventory.presentation.store.InventoryStore.Label
import ru.ixvelin.union.inventory.presentation.store.InventoryStore.State
import ru.ixvelin.union.inventoryLocations.domain.InventoryLocationDomain
import ru.ixvelin.union.inventoryLocations.domain.InventoryLocationInteractor
import ru.ixvelin.union.inventoryLocations.domain.InventoryLocationParamDomain
import ru.ixvelin.union.inventoryNomenclature.domain.InventoryNomenclatureInteractor
import ru.ixvelin.union.inventoryNomenclature.domain.InventoryNomenclatureView
import ru.ixvelin.union.manual.BooleanParamDomain
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.selectParams.domain.SelectParamsInteractor
import ru.ixvelin.union.systemSettings.domain.InventorySystemSettingsDomain
import ru.ixvelin.union.systemSettings.domain.SystemSettingsRepository
import ru.ixvelin.union.unionPermissions.domain.UnionPermissionsInteractor

/**
 * Holds the dependencies the executor needs. The internal ones can be read by code in the same
 * module, such as the helpers to which the executor passes this factory.
 */
class InventoryStoreFactory(
    private val storeFactory: StoreFactory,
    private val coreDispatchers: CoreDispatchers,
    internal val inventoryInteractor: InventoryInteractor,
    internal val accountingObjectInteractor: AccountingObjectInteractor,
    private val errorInteractor: ErrorInteractor,
    internal val selectParamsInteractor: SelectParamsInteractor,
    internal val permissionsInteractor: UnionPermissionsInteractor,
    private val inventoryLocationInteractor: InventoryLocationInteractor,
    internal val systemSettingsRepository: SystemSettingsRepository,
    internal val inventoryNomenclatureInteractor: InventoryNomenclatureInteractor,
    internal val inventoriesInteractor: InventoriesInteractor,
) {

    /**
     * Each call creates a new store whose Store members all delegate to the instance
     * storeFactory.create returns. SimpleBootstrapper(Unit) sends a single Unit action at start,
     * and that action reaches executeAction.
     */
    fun create(): InventoryStore =
        object : InventoryStore, Store<Intent, State, Label> by storeFactory.create(
            name = "InventoryStore",
            initialState = State(),
            bootstrapper = SimpleBootstrapper(Unit),
            executorFactory = executorProvider(),
            reducer = ReducerImpl
        ) {}

    /**
     * Returns a new InventoryExecutor bound to this factory on each call.
     */
    internal fun createExecutor(): Executor<Intent, Unit, State, Result, Label> = InventoryExecutor()

    /**
     * Inner, so it reaches the factory's interactors and coreDispatchers directly; it is built
     * with coreDispatchers.uiImmediate as its context.
     */
    inner class InventoryExecutor :
        BaseExecutor<Intent, Unit, State, Result, Label>(context = coreDispatchers.uiImmediate) {

        // The bootstrapper's Unit is the only action, so this runs once per store start. All
        // startup work is in ExecuteActionLambda, wrapped in catchException.
        override suspend fun executeAction(action: Unit, getState: () -> State) {
            catchException { ExecuteActionLambda(this@InventoryStoreFactory, this, getState)() }
        }

        override suspend fun executeIntent(intent: Intent, getState: () -> State) {
            when (intent) {
                // Back does not leave at once: it shows the EXIT dialog, and only OnExitConfirmed
                // publishes GoBack.
                Intent.OnBackClicked -> dispatch(Result.DialogType(AlertType.EXIT))
                Intent.OnExitConfirmed -> publish(Label.GoBack)
                Intent.OnAlertDismissed -> dispatch(Result.DialogType(AlertType.NONE))
                // Tapping create goes through checkAndCreate, while OnCreateConfirmed creates the
                // document directly; both run inside catchException.
                Intent.OnCreateClicked -> catchException {
                    checkAndCreate(this@InventoryStoreFactory, getState, this)
                }
                Intent.OnCreateConfirmed -> catchException { createInventoryDocument(getState) }
                Intent.OnFillClicked -> catchException {
                    observeInventoryObjects(this, getState, this@InventoryStoreFactory)
                }
                // The picker opens with the locations and location params currently in state.
                Intent.OnInventoryLocationParamClicked -> publish(
                    Label.ShowInventoryLocations(
                        getState().inventoryLocations,
                        getState().inventoryLocationParams
                    )
                )
                // Clearing is the same as choosing an empty list, so the location params are also
                // rebuilt from an empty list.
                Intent.OnInventoryLocationParamsCleared -> changeInventoryLocations(emptyList())
                is Intent.OnInventoryLocationsChanged ->
                    changeInventoryLocations(intent.result.inventoryLocations)
                is Intent.OnPageChanged -> dispatch(Result.SelectedPage(intent.page))
                is Intent.OnParamClicked ->
                    publish(Label.ShowParamSteps(intent.param, getState().params))
                is Intent.OnParamCrossClicked -> changeParams(
                    getState,
                    getState().params.map { if (it.type == intent.param.type) it.toInitialState() else it }
                )
                is Intent.OnParamsChanged -> changeParams(
                    getState,
                    inventoryInteractor.changeParams(
                        getState().params,
                        intent.params,
                        getState().inventorySystemSettings
                    )
                )
                is Intent.OnWriteOffParamClicked -> dispatch(
                    Result.WriteOffBooleanParams(getState().writeOffBooleanParams.toggle(intent.param))
                )
                is Intent.OnWrittenOffParamClicked -> dispatch(
                    Result.WrittenOffBooleanParams(getState().writtenOffBooleanParams.toggle(intent.param))
                )
                is Intent.OnAccountingObjectClicked ->
                    publish(Label.ShowAccountingObjectDetail(intent.accountingObject))
                is Intent.OnInventoryNomenclatureClicked ->
                    publish(Label.ShowNomenclatureDetail(intent.nomenclatureId))
            }
        }

        // Takes a list the caller already built. A cross click resets only the params of the
        // clicked type: crossing out MOL in [STRUCTURAL, MOL, LOCATION_INVENTORY] resets just MOL.
        // A picker result is merged by inventoryInteractor.changeParams together with the system
        // settings. ChangeParamsLambda then applies the list.
        internal suspend fun changeParams(getState: () -> State, params: List<ParamDomain>) {
            ChangeParamsLambda(this, params)()
        }

        // Runs CreateInventoryDocumentLambda with this executor, the factory and the state reader.
        internal suspend fun createInventoryDocument(getState: () -> State) {
            CreateInventoryDocumentLambda(this, this@InventoryStoreFactory, getState)()
        }

        // Stores the locations first, then the params the interactor derives from the same list;
        // each dispatch is a separate state update.
        private suspend fun changeInventoryLocations(inventoryLocations: List<InventoryLocationDomain>) {
            dispatch(Result.InventoryLocations(inventoryLocations))
            dispatch(
                Result.InventoryLocationParams(
                    inventoryLocationInteractor.changeInventoryLocationParams(inventoryLocations)
                )
            )
        }

        // Returns a new list with isChecked flipped on every entry whose manualType matches the
        // clicked param's. For [A checked, B unchecked] and a click on B it gives [A checked, B
        // checked]; a type not in the list leaves it as it was.
        private fun List<BooleanParamDomain>.toggle(param: BooleanParamDomain) =
            map { if (it.manualType == param.manualType) it.copy(isChecked = !it.isChecked) else it }

        // Turns the loading flag off before publishing the error text, so a failed step does not
        // leave the spinner on.
        override fun handleError(throwable: Throwable) {
            dispatch(Result.IsLoading(false))
            publish(Label.Error(errorInteractor.getTextMessage(throwable)))
        }

        // dispatchResult and publishLabel let code outside the class reach dispatch and publish,
        // through the extensions at the end of this file.
        internal fun dispatchResult(result: Result) = dispatch(result)

        internal fun publishLabel(label: Label) = publish(label)
    }

    /**
     * Each Result sets exactly one State field in ReducerImpl.
     */
    sealed class Result {
        data class IsLoading(val isLoading: Boolean) : Result()
        data class SelectedPage(val page: Int) : Result()
        data class EnabledPages(val pages: List<InventoryPage>) : Result()
        data class Params(val params: List<ParamDomain>) : Result()
        data class WriteOffBooleanParams(val params: List<BooleanParamDomain>) : Result()
        data class WrittenOffBooleanParams(val params: List<BooleanParamDomain>) : Result()
        data class InventoryLocations(val inventoryLocations: List<InventoryLocationDomain>) : Result()
        data class InventoryLocationParams(val params: List<InventoryLocationParamDomain>) : Result()
        data class AccountingObjects(val accountingObjects: List<AccountingObjectDomain>) : Result()
        data class InventoryNomenclature(val nomenclatures: List<InventoryNomenclatureView>) : Result()
        data class NomenclaturesCount(val count: Int) : Result()
        data class DialogType(val dialogType: AlertType) : Result()
        data class CanCreateInventory(val canCreate: Boolean) : Result()
        data class CanUpdateInventory(val canUpdate: Boolean) : Result()
        data class InventoryRulesSettings(val settings: InventoryRulesSettingsEntity) : Result()
        data class InventorySystemSettings(val settings: InventorySystemSettingsDomain?) : Result()
    }

    /**
     * Pure: each branch copies State with one field replaced. The when is exhaustive over the
     * sealed Result, so a new Result without a branch does not compile.
     */
    private object ReducerImpl : Reducer<State, Result> {
        override fun State.reduce(msg: Result): State = when (msg) {
            is Result.IsLoading -> copy(isLoading = msg.isLoading)
            is Result.SelectedPage -> copy(selectedPage = msg.page)
            is Result.EnabledPages -> copy(enabledPages = msg.pages)
            is Result.Params -> copy(params = msg.params)
            is Result.WriteOffBooleanParams -> copy(writeOffBooleanParams = msg.params)
            is Result.WrittenOffBooleanParams -> copy(writtenOffBooleanParams = msg.params)
            is Result.InventoryLocations -> copy(inventoryLocations = msg.inventoryLocations)
            is Result.InventoryLocationParams -> copy(inventoryLocationParams = msg.params)
            is Result.AccountingObjects -> copy(accountingObjectList = msg.accountingObjects)
            is Result.InventoryNomenclature -> copy(inventoryNomenclatures = msg.nomenclatures)
            is Result.NomenclaturesCount -> copy(nomenclaturesCount = msg.count)
            is Result.DialogType -> copy(dialogType = msg.dialogType)
            is Result.CanCreateInventory -> copy(canCreateInventory = msg.canCreate)
            is Result.CanUpdateInventory -> copy(canUpdateInventory = msg.canUpdate)
            is Result.InventoryRulesSettings -> copy(inventoryRulesSettings = msg.settings)
            is Result.InventorySystemSettings -> copy(inventorySystemSettings = msg.settings)
        }
    }
}

/** The executor's results and labels, for the pieces of this package. */
internal fun InventoryStoreFactory.InventoryExecutor.dispatch(result: InventoryStoreFactory.Result) =
    dispatchResult(result)

/**
 * Inside InventoryExecutor, calls to dispatch and publish resolve to the executor's own members,
 * since Kotlin prefers members over extensions. These extensions serve only callers outside it.
 */
internal fun InventoryStoreFactory.InventoryExecutor.publish(label: InventoryStore.Label) =
    publishLabel(label)
