/*
 * Builds the MVIKotlin store for a screen where the user walks through a list of params and picks
 * a value for each: a plain value from a paged list, a place in a location tree, a unit in a
 * structural tree, or a set of inventory categories. The factory seeds the state from
 * SelectParamsArguments. The inner executor turns the bootstrap action and each intent into Result
 * messages, and ReducerImpl folds each message into one state field. Fresh loads pass offset 0,
 * while the paging handlers take the next offset from the size of the list already on screen. Each
 * pick, and each step back in a tree, rewrites both currentParam and its slot in allParams, so the
 * list sent back in GoBack labels carries every pick made so far.
 */
package ru.ixvelin.union.selectParams.presentation.store

import com.arkivanov.mvikotlin.core.store.Executor
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.pritatro.core.base.BaseExecutor
import com.pritatro.core.base.CoreDispatchers
import com.pritatro.utils.paging.Paginator.Companion.PAGE_SIZE
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import ru.ixvelin.union.createParams.domain.CreateParamType
import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.filter.domain.entity.CatalogType
import ru.ixvelin.union.inventoryCreate.domain.entity.InventoryCategory
import ru.ixvelin.union.location.domain.LocationInteractor
import ru.ixvelin.union.location.domain.entity.LocationDomain
import ru.ixvelin.union.manual.BooleanParamDomain
import ru.ixvelin.union.manual.LocationParamDomain
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.manual.StructuralParamDomain
import ru.ixvelin.union.manual.getIndexByType
import ru.ixvelin.union.selectParams.domain.SelectParamsInteractor
import ru.ixvelin.union.structural.domain.StructuralInteractor
import ru.ixvelin.union.structural.domain.entity.StructuralDomain
import ru.ixvelin.union.selectParams.presentation.store.SelectParamsStore.Intent
import ru.ixvelin.union.selectParams.presentation.store.SelectParamsStore.Label

/**
 * The interactors, the dispatchers and the arguments are properties of the factory, so the inner
 * executor reads them directly and does not get them as parameters.
 */
internal class SelectParamsStoreFactory(
    private val storeFactory: StoreFactory,
    val coreDispatchers: CoreDispatchers,
    val selectParamsInteractor: SelectParamsInteractor,
    val locationInteractor: LocationInteractor,
    val structuralInteractor: StructuralInteractor,
    private val errorInteractor: ErrorInteractor,
    val selectParamsArguments: SelectParamsArguments,
) {

    /**
     * The first state takes only the current param, the whole param list and the menu flag from
     * the arguments. SimpleBootstrapper(Unit) sends a single Unit action once the store starts, so
     * executeAction does the first load without any intent.
     */
    fun create(): SelectParamsStore =
        object : SelectParamsStore,
            Store<Intent, SelectParamsStore.State, Label> by storeFactory.create(
                name = "SelectParamsStore",
                initialState = SelectParamsStore.State(
                    currentParam = selectParamsArguments.currentFilter,
                    allParams = selectParamsArguments.allParams,
                    isFromMenu = selectParamsArguments.isFromMenu
                ),
                bootstrapper = SimpleBootstrapper(Unit),
                executorFactory = CreateExecutorReference(this),
                reducer = ReducerImpl
            ) {}

    /**
     * Returns a new SelectParamsExecutor on each call, and each one is bound to this factory's
     * interactors and arguments.
     */
    fun createExecutor(): Executor<Intent, Unit, SelectParamsStore.State, Result, Label> = SelectParamsExecutor()

    /**
     * It is an inner class so it can reach the factory's interactors and selectParamsArguments.
     * Its work starts on the coreDispatchers.uiImmediate dispatcher passed to the base class.
     */
    inner class SelectParamsExecutor :
        BaseExecutor<Intent, Unit, SelectParamsStore.State, Result, Label>(coreDispatchers.uiImmediate) {

        // Runs on bootstrap and again from moveTo after the current param changes. It wraps the
        // load in Loading true and false messages, and handleError also clears Loading if the load
        // fails.
        override suspend fun executeAction(action: Unit, getState: () -> SelectParamsStore.State) {
            // This check applies only to structural params. Other kinds keep whatever back-button
            // state they already had.
            with(getState().currentParam) {
                if(this is StructuralParamDomain) {
                    // For example, STRUCTURAL_TO maps to BALANCE_UNIT_TO. The back button is then
                    // hidden only when a param of that type in allParams has a non-blank id.
                    val balanceUnitType = getBalanceUnitManualTypeByStructuralType(type)
                    // Hide the back button when the matching balance unit param already has an id
                    if (getState().allParams.find { it.type == balanceUnitType }?.id.isNullOrBlank().not()) {
                        dispatch(Result.IsBackButtonNeedToBeShown(false))
                    }
                }
            }
            // The first load always uses parent 0 and the search text already in the state, so
            // returning to a param keeps its filter.
            dispatch(Result.Loading(true))
            doAccordingParamType(
                getState = getState,
                searchText = getState().searchText,
                parentId = 0L
            )
            dispatch(Result.Loading(false))
        }

        // Each intent goes to exactly one handler, and only the handlers for picks and loads
        // suspend.
        override suspend fun executeIntent(intent: Intent, getState: () -> SelectParamsStore.State) {
            when (intent) {
                Intent.OnCrossClicked -> onBackClicked(getState().isShowSearch)
                // Accept sends back the whole list with every value picked so far. A cross click
                // that leaves the screen sends GoBack with no result.
                Intent.OnAcceptClicked -> publish(Label.GoBack(SelectParamsResult(getState().allParams)))
                // The getter is passed, not a snapshot, so the executor reads the state when it needs it.
                Intent.OnNextClicked -> onNextClicked(getState)
                Intent.OnPrevClicked -> onPrevClicked(getState)
                is Intent.OnSearchTextChanged -> onSearchTextChanged(getState, intent.searchText)
                is Intent.OnCommonItemSelected -> onCommonItemSelected(getState = getState, item = intent.item)
                is Intent.OnInventoryCategorySelected -> onInventoryCategorySelected(getState, intent.category)
                Intent.OnLocationBackClicked -> onLocationBackClicked(getState)
                Intent.OnStructuralBackClicked -> onStructuralBackClicked(getState)
                is Intent.OnLocationSelected -> onLocationSelected(getState = getState, location = intent.location)
                is Intent.OnStructuralSelected -> onStructuralSelected(getState = getState, structural = intent.structural)
                // Paging reads live state through the getter.
                Intent.OnLoadNextCommonValues -> onLoadNextCommonValues(getState)
                Intent.OnLoadNextLocations -> onLoadNextLocations(getState)
                Intent.OnLoadNextStructurals -> onLoadNextStructurals(getState)
                // Only some param types support creating a new value, and executeIntentCreate
                // ignores the other types.
                Intent.OnCreateParamClicked -> executeIntentCreate(getState)
            }
        }

        private suspend fun executeIntentCreate(getState: () -> SelectParamsStore.State) {
            // The vehicle label carries the current param and the full list, with TransitCreate as
            // its source, so the create screen can continue from them. The malfunction label keeps
            // the screen's own source from the arguments.
            when (getState().currentParam.type) {
                ManualType.VEHICLE -> {
                    publish(
                        Label.CreateVehicle(
                            SelectParamsArguments(
                                currentFilter = getState().currentParam,
                                allParams = getState().allParams,
                                sourceScreen = CatalogType.TransitCreate
                            )
                        )
                    )
                }
                ManualType.MALFUNCTION -> {
                    publish(
                        Label.CreateParam(
                            paramType = CreateParamType.MALFUNCTION,
                            sourceScreen = selectParamsArguments.sourceScreen
                        )
                    )
                }
                else -> {}
            }
        }

        // A cross click first closes the search field when it is open. A second click then leaves
        // the screen.
        private fun onBackClicked(isShowSearch: Boolean) {
            // Search is hidden first where it is shown; otherwise the opener's params stay as they were.
            if (isShowSearch) dispatch(Result.IsShowSearch(false)) else publish(Label.GoBack())
        }

        /** Moves to the next or previous param of the list and loads its values. */
        private suspend fun onNextClicked(getState: () -> SelectParamsStore.State) = moveTo(getState, 1)

        // Both directions share moveTo, which differs only in the sign of the step.
        private suspend fun onPrevClicked(getState: () -> SelectParamsStore.State) = moveTo(getState, -1)

        // For example, with three params and the current one at index 2, a step of +1 gives index
        // 3. getOrNull then returns null and the screen closes with the full list. A step of -1
        // from index 0 does the same.
        private suspend fun moveTo(getState: () -> SelectParamsStore.State, step: Int) {
            val index = getIndexByType(getState().allParams, getState().currentParam.type) + step
            val param = getState().allParams.getOrNull(index) ?: return publish(
                Label.GoBack(SelectParamsResult(getState().allParams))
            )
            // The current param and the page index are updated before executeAction, because
            // executeAction reads the new current param through getState.
            dispatch(Result.CurrentParam(param))
            dispatch(Result.Page(index))
            executeAction(Unit, getState)
        }

        // The text is stored before the reload, so later paging requests use the same filter. The
        // list starts again from offset 0.
        private suspend fun onSearchTextChanged(getState: () -> SelectParamsStore.State, searchText: String) {
            dispatch(Result.SearchText(searchText))
            doAccordingParamType(getState = getState, searchText = searchText, parentId = 0L)
        }

        /** The picked value takes the current param's place, and the opener gets the whole list back. */
        private fun onCommonItemSelected(getState: () -> SelectParamsStore.State, item: ParamDomain) {
            // Copying the current param's type onto the picked item lets getIndexByType find this
            // slot again on later moves and picks.
            val param = item.copy(type = getState().currentParam.type)
            val allParams = replaceCurrent(getState, param)
            dispatch(Result.CurrentParam(param))
            dispatch(Result.AllParams(allParams))
            publish(Label.GoBack(SelectParamsResult(allParams)))
        }

        // Finds the slot by the current param's type. A negative index adds the param at the end
        // of the list instead of replacing one.
        private fun replaceCurrent(getState: () -> SelectParamsStore.State, param: ParamDomain): List<ParamDomain> {
            val index = getIndexByType(params = getState().allParams, type = getState().currentParam.type)
            return getState().allParams.toMutableList().apply { if (index >= 0) set(index, param) else add(param) }
        }

        /**
         * A picked place goes at the end of the path, or takes the last place's own level when
         * the list on screen holds it (its siblings are shown).
         */
        private suspend fun onLocationSelected(getState: () -> SelectParamsStore.State, location: LocationDomain) {
            // The cast needs the current param to be a LocationParamDomain. This intent comes only
            // from the location list, which workWithLocation fills for that kind.
            val current = getState().currentParam as LocationParamDomain
            val path = current.locations.let {
                // For example, with path [A, B] and a list that holds B and its siblings, picking
                // C gives [A, C]. With a list showing B's children, the result is [A, B, C].
                if (it.isNotEmpty() && getState().locationValues.contains(it.last())) it.dropLast(1) else it
            }
            val param = LocationParamDomain(path + location, current.type, current.isMandatory)
            dispatch(Result.CurrentParam(param))
            dispatch(Result.AllParams(replaceCurrent(getState, param)))
            // Reloads with the new last place as the parent, so the list then shows the children
            // of the picked place.
            workWithLocation(param, getState().searchText, 0L, PAGE_SIZE)
        }

        // Drops the deepest place, so [A, B] becomes [A]. An empty path stays empty and reloads
        // the top level.
        private suspend fun onLocationBackClicked(getState: () -> SelectParamsStore.State) {
            val current = getState().currentParam as LocationParamDomain
            val param = LocationParamDomain(current.locations.dropLast(1), current.type, current.isMandatory)
            dispatch(Result.CurrentParam(param))
            dispatch(Result.AllParams(replaceCurrent(getState, param)))
            workWithLocation(param, getState().searchText, 0L, PAGE_SIZE)
        }

        // This follows the same path rule as onLocationSelected. The difference is that the next
        // list is fetched for the picked unit itself rather than through workWithStructural.
        private suspend fun onStructuralSelected(getState: () -> SelectParamsStore.State, structural: StructuralDomain) {
            val current = getState().currentParam as StructuralParamDomain
            val path = current.structurals.let {
                if (it.isNotEmpty() && getState().structuralValues.contains(it.last())) it.dropLast(1) else it
            }
            val param = StructuralParamDomain(path + structural, current.type, current.isMandatory)
            dispatch(Result.CurrentParam(param))
            dispatch(Result.AllParams(replaceCurrent(getState, param)))
            // The interactor compares the children of the picked unit with the list on screen.
            // Only a new list replaces what is shown, and the level hint is shown when that new
            // list is non-empty.
            val list = structuralInteractor.getStructuralList(structural)
            val isNewStructural = structuralInteractor.isNewStructuralist(list, getState().structuralValues)
            if (isNewStructural){
                dispatch(
                    Result.StructuralValues(list)
                )
                dispatch(
                    Result.IsLevelHintShow(list.isNotEmpty())
                )
            } else {
                // When the list is not new, the values on screen stay unchanged and only the hint
                // is hidden.
                dispatch(
                    Result.IsLevelHintShow(false)
                )
            }
        }

        // Shortens the path by one unit and reloads. The balance unit id found in allParams keeps
        // the reload inside the chosen balance unit.
        private suspend fun onStructuralBackClicked(getState: () -> SelectParamsStore.State) {
            val current = getState().currentParam as StructuralParamDomain
            val param = StructuralParamDomain(current.structurals.dropLast(1), current.type, current.isMandatory)
            dispatch(Result.CurrentParam(param))
            dispatch(Result.AllParams(replaceCurrent(getState, param)))
            workWithStructural(param, getState().searchText, 0L, PAGE_SIZE,
                balanceUnitId(getState, param)
            )
        }

        // Returns the id of the first param whose type is the balance unit type paired with this
        // structural type, or null when no such param exists.
        private fun balanceUnitId(getState: () -> SelectParamsStore.State, param: StructuralParamDomain): String? =
            getState().allParams.find { it.type == getBalanceUnitManualTypeByStructuralType(param.type) }?.id

        /** Loads the values of the current param's kind, from the first page. */
        private suspend fun doAccordingParamType(
            getState: () -> SelectParamsStore.State,
            searchText: String,
            @Suppress("UNUSED_PARAMETER") parentId: Long
        ) {
            // Clears the end flag so that paging works again after a new search or a new param.
            dispatch(Result.IsListEndReached(false))
            // Booleans, locations and structurals each have their own loader. Every other kind
            // goes to the generic paged values query.
            when (val param = getState().currentParam) {
                is BooleanParamDomain -> workWithInventoryCategoryParams(param)
                is LocationParamDomain -> workWithLocation(param, searchText, 0L, PAGE_SIZE)
                is StructuralParamDomain -> workWithStructural(param, searchText, 0L, PAGE_SIZE, balanceUnitId(getState, param)
                )
                else -> selectParamsInteractor
                    .getParamValues(
                        allParams = getState().allParams,
                        type = param.type,
                        text = searchText,
                        screenType = selectParamsArguments.sourceScreen,
                        offset = 0L,
                        limit = PAGE_SIZE
                    )
                    .catch { handleError(it) }
                    .collect {
                        // Each emission of the flow replaces the whole value list rather than
                        // adding to it. Errors are sent to handleError by the catch above.
                        dispatch(Result.CommonValues(it))
                    }
            }
        }

        // booleanParams must hold at least five entries, in the order fixed asset, capital
        // investment, tmc, marked, not marked. The indexes below throw on a shorter list.
        private suspend fun onInventoryCategorySelected(getState: () -> SelectParamsStore.State, domain: BooleanParamDomain) {
            val booleanParams = getState().booleanParams
            // These values are read before the tap, and every checked and clickable flag below is
            // computed from them.
            val fixedAsset: BooleanParamDomain = booleanParams[0]
            val capitalInvestment: BooleanParamDomain = booleanParams[1]
            val tmc: BooleanParamDomain = booleanParams[2]
            val marked: BooleanParamDomain = booleanParams[3]
            val notMarked: BooleanParamDomain = booleanParams[4]
            val paramId = domain.id
            // Toggles the selected category and enables only the compatible ones
            val paramDomains = when (paramId) {
                // The tapped entry flips while the other two of the first three stay as they were,
                // and both reserve entries are cleared. For example, with only capital investment
                // checked before the tap, the reserve entries become unclickable because their
                // condition needs fixed asset alone.
                InventoryCategory.FixedAsset.id -> listOf(
                    booleanParams[0].copy(
                        isChecked = !fixedAsset.isChecked,
                        isClickable = true,
                    ),
                    booleanParams[1].copy(
                        isChecked = capitalInvestment.isChecked,
                        isClickable = true,
                    ),
                    booleanParams[2].copy(
                        isChecked = tmc.isChecked,
                        isClickable = true,
                    ),
                    booleanParams[3].copy(
                        isChecked = false,
                        isClickable = fixedAsset.isChecked &&
                                !capitalInvestment.isChecked &&
                                !tmc.isChecked,
                    ),
                    booleanParams[4].copy(
                        isChecked = false,
                        isClickable = fixedAsset.isChecked &&
                                !capitalInvestment.isChecked &&
                                !tmc.isChecked,
                    )
                )

                // This branch mirrors the fixed asset branch. The reserve entries stay clickable
                // only if capital investment alone was checked before the tap.
                InventoryCategory.CapitalInvestment.id -> listOf(
                    booleanParams[0].copy(
                        isChecked = fixedAsset.isChecked,
                        isClickable = true,
                    ),
                    booleanParams[1].copy(
                        isChecked = !capitalInvestment.isChecked,
                        isClickable = true,
                    ),
                    booleanParams[2].copy(
                        isChecked = tmc.isChecked,
                        isClickable = true,
                    ),
                    booleanParams[3].copy(
                        isChecked = false,
                        isClickable = !fixedAsset.isChecked &&
                                capitalInvestment.isChecked &&
                                !tmc.isChecked,
                    ),
                    booleanParams[4].copy(
                        isChecked = false,
                        isClickable = !fixedAsset.isChecked &&
                                capitalInvestment.isChecked &&
                                !tmc.isChecked,
                    )
                )

                // This is the same pattern again. Here tmc alone, checked before the tap, keeps
                // the reserve entries clickable.
                InventoryCategory.TMC.id -> listOf(
                    booleanParams[0].copy(
                        isChecked = fixedAsset.isChecked,
                        isClickable = true,
                    ),
                    booleanParams[1].copy(
                        isChecked = capitalInvestment.isChecked,
                        isClickable = true,
                    ),
                    booleanParams[2].copy(
                        isChecked = !tmc.isChecked,
                        isClickable = true,
                    ),
                    booleanParams[3].copy(
                        isChecked = false,
                        isClickable = !fixedAsset.isChecked &&
                                !capitalInvestment.isChecked &&
                                tmc.isChecked,
                    ),
                    booleanParams[4].copy(
                        isChecked = false,
                        isClickable = !fixedAsset.isChecked &&
                                !capitalInvestment.isChecked &&
                                tmc.isChecked,
                    )
                )

                // Tapping a reserve entry unchecks the first three entries. They stay clickable
                // only when marked was checked and not marked was not, both read before the tap.
                InventoryCategory.ReserveIsMarked.id -> listOf(
                    booleanParams[0].copy(
                        isChecked = false,
                        isClickable = marked.isChecked && !notMarked.isChecked,
                    ),
                    booleanParams[1].copy(
                        isChecked = false,
                        isClickable = marked.isChecked && !notMarked.isChecked,
                    ),
                    booleanParams[2].copy(
                        isChecked = false,
                        isClickable = marked.isChecked && !notMarked.isChecked,
                    ),
                    booleanParams[3].copy(
                        isChecked = !marked.isChecked,
                        isClickable = true,
                    ),
                    booleanParams[4].copy(
                        isChecked = notMarked.isChecked,
                        isClickable = true,
                    )
                )

                // This mirrors the marked branch, with the roles of marked and not marked swapped.
                InventoryCategory.ReserveNotMarked.id -> listOf(
                    booleanParams[0].copy(
                        isChecked = false,
                        isClickable = notMarked.isChecked && !marked.isChecked,
                    ),
                    booleanParams[1].copy(
                        isChecked = false,
                        isClickable = notMarked.isChecked && !marked.isChecked,
                    ),
                    booleanParams[2].copy(
                        isChecked = false,
                        isClickable = notMarked.isChecked && !marked.isChecked,
                    ),
                    booleanParams[3].copy(
                        isChecked = marked.isChecked,
                        isClickable = true,
                    ),
                    booleanParams[4].copy(
                        isChecked = !notMarked.isChecked,
                        isClickable = true,
                    )
                )

                else -> emptyList()
            }
            // The slot is looked up by the current param's type, while the replacement
            // param below takes its type from domain.manualType.
            val indexParam = getIndexByType(
                params = getState().allParams,
                type = getState().currentParam.type,
            )
            // Only checked entries become categories, and ids outside the five known ones are
            // dropped. An unknown tapped id gives an empty list, so the param ends up with no
            // categories.
            val categories = paramDomains.filter {
                it.isChecked
            }.mapNotNull {
                when (it.id) {
                    InventoryCategory.FixedAsset.id -> InventoryCategory.FixedAsset
                    InventoryCategory.CapitalInvestment.id -> InventoryCategory.CapitalInvestment
                    InventoryCategory.TMC.id -> InventoryCategory.TMC
                    InventoryCategory.ReserveIsMarked.id -> InventoryCategory.ReserveIsMarked
                    InventoryCategory.ReserveNotMarked.id -> InventoryCategory.ReserveNotMarked
                    else -> null
                }
            }.toList()
            // The shown value joins the category values with ", ". For example, with fixed asset
            // and tmc checked, it is their two values separated by a comma and a space.
            val param = domain.copy(
                manualType = domain.manualType,
                inventoryCategory = categories,
                value = categories.joinToString(", ") { it.value },
            )
            // Unlike replaceCurrent, set requires the current param's type to be in allParams
            // already. An index outside the list throws here.
            val allParams = getState().allParams.toMutableList().apply {
                set(index = indexParam, element = param)
            }
            // The checkbox rows are replaced last, after the param and the list, so the state
            // holds all three results of the tap.
            dispatch(Result.CurrentParam(param))
            dispatch(Result.AllParams(allParams))
            dispatch(Result.BooleanParams(paramDomains))
        }

        // Fetches a single page: first() takes only the first emission of the flow. runCatching
        // turns any failure into a failed Result, so the caller chooses how to handle it.
        suspend fun onLoadNextCommonValues(
            getState: () -> SelectParamsStore.State,
            offset: Long,
        ): kotlin.Result<List<ParamDomain>> = runCatching {
            selectParamsInteractor.getParamValues(
                allParams = getState().allParams,
                type = getState().currentParam.type,
                text = getState().searchText,
                screenType = selectParamsArguments.sourceScreen,
                offset = offset,
                limit = PAGE_SIZE
            ).first()
        }

        /** The next page is added to the values on screen; an empty page ends the list. */
        private suspend fun onLoadNextCommonValues(getState: () -> SelectParamsStore.State) {
            // Once a page has come back empty, further scroll requests do nothing until a new load
            // clears the flag.
            if (getState().isListEndReached) return
            // The offset is the number of values already shown. For example, with 40 values on
            // screen the request starts at offset 40.
            onLoadNextCommonValues(getState, getState().commonParamValues.size.toLong())
                .onSuccess {
                    // The page is appended to the values already held, and the combined list
                    // replaces them in the state.
                    if (it.isEmpty()) dispatch(Result.IsListEndReached(true))
                    // Passes the loaded page to the store as CommonValues.
                    else dispatch(Result.CommonValues(getState().commonParamValues + it))
                }
                .onFailure { handleError(it) }
        }

        // Pages through the children of the deepest place in the path. Unlike workWithLocation, it
        // does not retry one level up.
        private suspend fun onLoadNextLocations(getState: () -> SelectParamsStore.State) {
            if (getState().isListEndReached) return
            val param = getState().currentParam as LocationParamDomain
            runCatching {
                locationInteractor.getPlaceList(
                    inventoryLocation = param.locations.lastOrNull(),
                    searchData = getState().searchText,
                    offset = getState().locationValues.size.toLong(),
                    limit = PAGE_SIZE
                )
            }.onSuccess {
                // An empty page sets the end flag. Otherwise the new places are appended to those
                // already held.
                if (it.isEmpty()) dispatch(Result.IsListEndReached(true))
                else onLocationsLoaded(getState().locationValues + it)
            }.onFailure { onLocationsError(it) }
        }

        // Appends the next structural page within the chosen balance unit. An empty page leaves
        // both the list and the end flag as they are.
        private suspend fun onLoadNextStructurals(getState: () -> SelectParamsStore.State) {
            val param = getState().currentParam as StructuralParamDomain
            runCatching {
                structuralInteractor.getStructuralList(
                    inventoryStructural = param.structurals.lastOrNull(),
                    searchData = getState().searchText,
                    offset = getState().structuralValues.size.toLong(),
                    limit = PAGE_SIZE,
                    balanceUnitName = balanceUnitId(getState, param)
                )
            }.onSuccess {
                if (it.isNotEmpty()) dispatch(Result.StructuralValues(getState().structuralValues + it))
            }.onFailure {
                handleError(it)
            }
        }

        // Replaces the whole location list with the list it receives, so callers pass the combined
        // list.
        fun onLocationsLoaded(list: List<LocationDomain>) {
            dispatch(Result.LocationValues(list))
        }

        fun onLocationsError(e: Throwable) {
            handleError(e)
        }

        // Shared by the first load, the search and the location pick and back handlers. It always
        // clears the end flag before fetching.
        private suspend fun workWithLocation(
            param: LocationParamDomain,
            searchText: String?,
            offset: Long?,
            limit: Long?
        ) {
            dispatch(Result.IsListEndReached(false))
            // It is a var because an empty result at the current level is replaced by the parent
            // level's list.
            var resultList = locationInteractor.getPlaceList(
                inventoryLocation = param.locations.lastOrNull(),
                searchData = searchText,
                offset = offset,
                limit = limit
            )

            // Nothing found at the current level: retry one level up
            if (resultList.isEmpty() && param.locations.isNotEmpty()) {
                // The parent is at lastIndex - 1, so a single location retries the top level;
                // with three locations, the second is queried.
                resultList = locationInteractor.getPlaceList(
                    inventoryLocation = param.locations.getOrNull(param.locations.lastIndex - 1),
                    searchData = searchText,
                    offset = offset,
                    limit = limit
                )
            }

            // The level hint is the type of the first place found, or an empty string when nothing
            // was found.
            dispatch(Result.LocationValues(resultList))
            dispatch(Result.LevelHint(
                resultList.firstOrNull()?.type.orEmpty()
            ))
        }

        // With a balance unit id, the result is shown as it comes back. Without one, an empty
        // level falls back to its parent, as in workWithLocation.
        private suspend fun workWithStructural(
            param: StructuralParamDomain,
            searchText: String?,
            offset: Long?,
            limit: Long?,
            balanceUnitId: String?,
        ) {
            var resultList = structuralInteractor.getStructuralList(
                inventoryStructural = param.structurals.lastOrNull(),
                searchData = searchText,
                offset = offset,
                limit = limit,
                balanceUnitName = balanceUnitId
            )

            // The early return skips both the parent retry and the level hint message, so the hint
            // keeps its previous value.
            if (!balanceUnitId.isNullOrEmpty()) {
                dispatch(Result.StructuralValues(resultList))
                return
            } else if (resultList.isEmpty() && param.structurals.isNotEmpty()) {
                // Nothing found at the current level: retry one level up
                resultList = structuralInteractor.getStructuralList(
                    inventoryStructural = param.structurals.getOrNull(param.structurals.lastIndex - 1),
                    searchData = searchText,
                    offset = offset,
                    limit = limit
                )
            }

            // The hint is shown only when the final list has any entries.
            dispatch(Result.StructuralValues(resultList))
            dispatch(Result.IsLevelHintShow(resultList.isNotEmpty()))
        }

        /**
         * Получение категорий инвентаризации по категориям, заданным в параметре
         */

        private suspend fun workWithInventoryCategoryParams(
            param: BooleanParamDomain
        ) {
            // flowOn moves the upstream query to the io dispatcher, while the collect below runs
            // on the executor's dispatcher.
            val fetchLogic = selectParamsInteractor.getInventoryCategories(
                param.inventoryCategory
            )
                .flowOn(coreDispatchers.io)

            fetchLogic.collect {
                // Each emission replaces all the checkbox rows.
                dispatch(Result.BooleanParams(it))
            }
        }

        // Clears Loading so a failure during a load does not leave the spinner on. It then
        // publishes the error text made by errorInteractor.
        override fun handleError(throwable: Throwable) {
            dispatch(Result.Loading(false))
            publish(Label.Error(errorInteractor.getTextMessage(throwable)))
        }
    }

    /**
     * Each message sets exactly one state field in ReducerImpl. A handler that changes several
     * fields therefore dispatches several messages.
     */
    sealed class Result {
        data class CurrentParam(val param: ParamDomain) : Result()
        data class AllParams(val params: List<ParamDomain>) : Result()
        data class BooleanParams(val params: List<BooleanParamDomain>) : Result()
        data class CommonValues(val values: List<ParamDomain>) : Result()
        data class LocationValues(val values: List<LocationDomain>) : Result()
        data class StructuralValues(val values: List<StructuralDomain>) : Result()
        data class SearchText(val searchText: String) : Result()
        data class IsShowSearch(val isShowSearch: Boolean) : Result()
        data class Loading(val isLoading: Boolean) : Result()
        data class IsListEndReached(val isListEndReached: Boolean) : Result()
        /**
         * Holds the index that moveTo reached in allParams.
         */
        data class Page(val page: Int) : Result()
        data class LevelHint(val levelHint: String) : Result()
        data class IsLevelHintShow(val isLevelHintShow: Boolean) : Result()
        data class IsBackButtonNeedToBeShown(val isShown: Boolean) : Result()
    }

    /**
     * A pure reducer: each message copies the state with one field replaced and leaves every other
     * field as it was.
     */
    private object ReducerImpl : Reducer<SelectParamsStore.State, Result> {
        override fun SelectParamsStore.State.reduce(result: Result): SelectParamsStore.State =
            when (result) {
                is Result.CurrentParam -> copy(currentParam = result.param)
                is Result.AllParams -> copy(allParams = result.params)
                is Result.BooleanParams -> copy(booleanParams = result.params)
                is Result.CommonValues -> copy(commonParamValues = result.values)
                is Result.LocationValues -> copy(locationValues = result.values)
                is Result.StructuralValues -> copy(structuralValues = result.values)
                is Result.SearchText -> copy(searchText = result.searchText)
                is Result.IsShowSearch -> copy(isShowSearch = result.isShowSearch)
                is Result.Loading -> copy(isLoading = result.isLoading)
                is Result.IsListEndReached -> copy(isListEndReached = result.isListEndReached)
                is Result.Page -> copy(page = result.page)
                is Result.LevelHint -> copy(levelHint = result.levelHint)
                is Result.IsLevelHintShow -> copy(isLevelHintShow = result.isLevelHintShow)
                is Result.IsBackButtonNeedToBeShown -> copy(isBackButtonNeedToBeShown = result.isShown)
            }
    }
}

/** The balance unit param that narrows the structural units of this structural param. */
private fun getBalanceUnitManualTypeByStructuralType(type: ManualType): ManualType = when (type) {
    // Each of the FROM and TO structural types has its own balance unit type. Every other type
    // falls back to BALANCE_UNIT, including types that are not structural.
    ManualType.STRUCTURAL_FROM -> ManualType.BALANCE_UNIT_FROM
    ManualType.STRUCTURAL_TO -> ManualType.BALANCE_UNIT_TO
    else -> ManualType.BALANCE_UNIT
}
