/*
 * Runs a multi-select location picker as an MVIKotlin store: screen intents go to an executor that
 * loads buildings page by page and floors, premises and workplaces on demand through the
 * interactor, and each change reaches the state only as a Result applied by ReducerImpl. The
 * bootstrapper's single Unit action sets the inventory flag and loads the first building page
 * through the Paginator, whose callbacks dispatch the page, the loading flag and the end-of-list
 * flag. Child levels are held in state as maps from parent id to the fetched list, and an Expanded
 * result rewrites a location's copy in every level. The picked locations live in
 * inventoryLocations and leave the store in the GoBack label on accept.
 */
package ru.ixvelin.union.inventoryLocations.presentation.store

import com.arkivanov.mvikotlin.core.store.Executor
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.pritatro.core.base.BaseExecutor
import com.pritatro.core.base.CoreDispatchers
import com.pritatro.utils.paging.Paginator
import kotlinx.coroutines.withContext
import ru.ixvelin.union.inventoryLocations.domain.InventoryLocationDomain
import ru.ixvelin.union.inventoryLocations.domain.InventoryLocationInteractor
import ru.ixvelin.union.inventoryLocations.domain.InventoryLocationType
import ru.ixvelin.union.inventoryLocations.domain.LocationInventoryDomain

/**
 * Builds the store from the shared StoreFactory; the arguments give both the starting selection
 * and the parameters used to mark preselected buildings.
 */
class MultipleLocationsStoreFactory(
    private val storeFactory: StoreFactory,
    private val coreDispatchers: CoreDispatchers,
    private val inventoryLocationInteractor: InventoryLocationInteractor,
    private val inventoryLocationArguments: InventoryLocationArguments
) {

    /**
     * Each Result sets exactly one State field in ReducerImpl, except Expanded, which patches the
     * matching location in the buildings list and in every floors, premises and workplaces list.
     */
    internal sealed class Result {
        data class Loading(
            val isLoading: Boolean
        ) : Result()

        data class IsListEndReached(
            val isListEndReached: Boolean
        ) : Result()

        data class InventoryLocations(
            val inventoryLocations: List<InventoryLocationDomain>
        ) : Result()

        data class Buildings(
            val locations: List<LocationInventoryDomain>
        ) : Result()

        data class Floors(
            val locations: Map<String, List<LocationInventoryDomain>>
        ) : Result()

        data class Premises(
            val locations: Map<String, List<LocationInventoryDomain>>
        ) : Result()

        data class Workplaces(
            val locations: Map<String, List<LocationInventoryDomain>>
        ) : Result()

        data class IsShowSearch(
            val isShowSearch: Boolean
        ) : Result()

        data class SearchText(
            val searchText: String
        ) : Result()

        data class ExpandedLocations(
            val expandedLocations: List<InventoryLocationDomain>
        ) : Result()

        /**
         * The value, null by default, is copied unchanged into the state's isInventoryLocation.
         */
        data class IsInventoryLocations(
            val isInventory: Boolean? = null
        ) : Result()

        data class Expanded(
            val location: LocationInventoryDomain
        ) : Result()
    }

    /**
     * The starting selection also seeds expandedLocations, so preselected locations count as
     * expanded from the start. Null inventoryLocationParams become an empty collection, so the
     * building marking in getBuildingsForPagination needs no null check. SimpleBootstrapper(Unit)
     * sends one Unit action when the store starts, which runs executeAction.
     */
    fun create(): MultipleLocationsStore =
        object : MultipleLocationsStore,
            Store<MultipleLocationsStore.Intent, MultipleLocationsStore.State, MultipleLocationsStore.Label> by storeFactory.create(
                name = "MultipleLocationsStore",
                initialState = MultipleLocationsStore.State(
                    inventoryLocations = inventoryLocationArguments.inventoryLocations,
                    expandedLocations = inventoryLocationArguments.inventoryLocations,
                    inventoryLocationParams = inventoryLocationArguments
                        .inventoryLocationParams.orEmpty()
                ),
                bootstrapper = SimpleBootstrapper(Unit),
                executorFactory = ::createExecutor,
                reducer = ReducerImpl
            ) {}

    private fun createExecutor(): Executor<MultipleLocationsStore.Intent, Unit, MultipleLocationsStore.State, Result, MultipleLocationsStore.Label> =
        MultipleLocationsExecutor()

    /**
     * Runs on coreDispatchers.uiImmediate. The Paginator callbacks call dispatch, so those state
     * changes come from the same executor as the intent handlers.
     */
    internal inner class MultipleLocationsExecutor :
        BaseExecutor<MultipleLocationsStore.Intent, Unit, MultipleLocationsStore.State, Result, MultipleLocationsStore.Label>(
            context = coreDispatchers.uiImmediate
        ) {

        // The four callbacks, in order, handle a loaded list, an error, the loading flag and the
        // end of the list. A loaded list is deduplicated by id, keeping the first of each id,
        // before it replaces the buildings in state; a non-null error is rethrown.
        private val paginator = Paginator<LocationInventoryDomain>(
            { locations ->
                val excludeDuplicate = locations.distinctBy { it.id }
                dispatch(Result.Buildings(excludeDuplicate))
            },
            { error ->
                error?.let { throw it }
            },
            { isLoading ->
                dispatch(Result.Loading(isLoading))
            },
            {
                // Only ever sets true; reset() is the only place that sets the flag back to false.
                dispatch(Result.IsListEndReached(true))
            }
        )

        // Runs once, for the bootstrapper's Unit action.
        override suspend fun executeAction(
            action: Unit,
            getState: () -> MultipleLocationsStore.State
        ) = catchException {
            // The flag is set before the first page is requested.
            dispatch(
                Result
                    .IsInventoryLocations(
                        inventoryLocationArguments.isInventoryLocations
                    )
            )
            // The number the paginator passes in becomes the offset, and no search text is sent,
            // so the first page is unfiltered.
            paginator.onLoadNext {
                getBuildingsForPagination(getState = getState, offset = it.toLong())
            }
        }

        // Every branch except OnCrossClicked runs inside catchException.
        override suspend fun executeIntent(
            intent: MultipleLocationsStore.Intent,
            getState: () -> MultipleLocationsStore.State
        ) {
            when (intent) {
                MultipleLocationsStore.Intent.OnAcceptClicked -> catchException {
                    // Hands back the current selection wrapped in new InventoryLocationArguments,
                    // so the caller gets whatever inventoryLocations holds at this moment.
                    publish(
                        MultipleLocationsStore.Label.GoBack(InventoryLocationArguments(getState().inventoryLocations))
                    )
                }

                is MultipleLocationsStore.Intent.OnBackClicked -> catchException {
                    // Whether back closes the search or leaves the screen depends on isShowSearch
                    // read at this moment.
                    onBackClicked(isShowSearch = getState().isShowSearch)
                }

                is MultipleLocationsStore.Intent.OnExpandingLocation -> catchException {
                    // The screen sends the location with its new isExpanded, and shows the
                    // children of a row whose state copy is expanded: the flag goes to the state.
                    val location = intent.location
                    // Branches are checked in order, so the first branch wins for a collapsing
                    // location that is in expandedLocations, whether it has children or not. That
                    // branch removes it from the list and then still dispatches Expanded below.
                    when {
                        // A location already in expandedLocations is removed from it when it is
                        // being collapsed. Expanded locations are seeded from the preselected
                        // locations, so expanding one of those fetches its children as usual.
                        getState().expandedLocations.any { it.locationId == location.id } &&
                            !location.isExpanded -> expandedLocation(
                            getState = getState,
                            location = location
                        )

                        // These guards fetch nothing for a location that has no children or is
                        // being collapsed. Only a location with children being expanded reaches
                        // the type switch below.
                        !location.hasChild && location.isExpanded -> return@catchException
                        // Both no-children cases return before the Expanded dispatch, so the copy
                        // in state keeps its old isExpanded.
                        !location.hasChild && !location.isExpanded -> return@catchException
                        // A location with children that is collapsed but not in expandedLocations
                        // fetches nothing, yet still dispatches Expanded, so its row closes.
                        !location.isExpanded -> Unit
                        else -> {
                            // Each type loads the next level down under the location's id:
                            // building to floors, floor to premises, premises to workplaces. Any
                            // other type returns before the Expanded dispatch.
                            when (location.locationType) {
                                InventoryLocationType.BUILDING -> getFloors(
                                    getState = getState,
                                    locationId = location.id
                                )

                                InventoryLocationType.FLOOR -> getPremises(
                                    getState = getState,
                                    locationId = location.id
                                )

                                InventoryLocationType.PREMISES -> getWorkplaces(
                                    getState = getState,
                                    locationId = location.id
                                )

                                else -> return@catchException
                            }
                        }
                    }
                    // Reached only after a fetch or a collapse. It writes the location, with the
                    // isExpanded the screen sent, over every copy with the same id.
                    dispatch(Result.Expanded(location))
                }

                // Later pages use the search text currently held in state.
                MultipleLocationsStore.Intent.OnLoadNext -> catchException {
                    paginator.onLoadNext {
                        getBuildingsForPagination(
                            getState = getState,
                            searchText = getState().searchText,
                            offset = it.toLong()
                        )
                    }
                }

                is MultipleLocationsStore.Intent.OnLocationSelected -> catchException {
                    // Toggles the tapped location in the selection; see
                    // selectedInventoryLocations.
                    selectedInventoryLocations(
                        getState = getState,
                        location = intent.location
                    )
                }

                is MultipleLocationsStore.Intent.OnSearchTextChanged -> catchException {
                    // The new text is stored first and then applied to one level; see
                    // onSearchTextChanged.
                    onSearchTextChanged(
                        getState = getState,
                        searchText = intent.searchText
                    )
                }

                // Leaves without a result and, unlike the other branches, is not wrapped in
                // catchException.
                MultipleLocationsStore.Intent.OnCrossClicked ->
                    publish(MultipleLocationsStore.Label.GoBack())
            }
        }

        // Toggles a location in the selection by comparing each entry's locationId with the
        // location's id. With selection [A, B], tapping B gives [A]; tapping C gives [A, B] plus
        // the entry built from C. If makeInventoryLocation returns null, listOfNotNull drops it
        // and the list is unchanged. A null location dispatches the current list as it is.
        private suspend fun selectedInventoryLocations(
            getState: () -> MultipleLocationsStore.State,
            location: LocationInventoryDomain? = null
        ) = catchException {
            val inventoryLocations = getState().inventoryLocations
            val newLocations = when {
                location == null -> inventoryLocations
                inventoryLocations.any { it.locationId == location.id } ->
                    inventoryLocations.filterNot { it.locationId == location.id }

                else -> inventoryLocations + listOfNotNull(makeInventoryLocation(location))
            }
            dispatch(Result.InventoryLocations(newLocations))
        }

        private suspend fun onSearchTextChanged(
            getState: () -> MultipleLocationsStore.State,
            searchText: String
        ) = catchException {
            // The text is stored before any load, so later OnLoadNext pages read the same text.
            dispatch(Result.SearchText(searchText))
            // Only the first non-empty level in the order floors, premises, workplaces is
            // searched, and no parent id is passed for it. With floors and premises both loaded,
            // only floors are refetched.
            when {
                getState().floors.isNullOrEmpty().not() -> getFloors(
                    getState = getState,
                    searchText = searchText
                )

                getState().premises.isNullOrEmpty().not() -> getPremises(
                    getState = getState,
                    searchText = searchText
                )

                getState().workplaces.isNullOrEmpty().not() -> getWorkplaces(
                    getState = getState,
                    searchText = searchText
                )

                else -> {
                    // The paginator and the end-of-list flag are reset first, so the filtered load
                    // starts again from the first page.
                    reset()
                    paginator.onLoadNext {
                        getBuildingsForPagination(
                            getState = getState,
                            searchText = searchText,
                            offset = it.toLong()
                        )
                    }
                }
            }
        }

        // Clears the end-of-list flag that the paginator's last callback sets.
        private fun reset() {
            paginator.reset()
            dispatch(Result.IsListEndReached(false))
        }

        // With search open, back closes it, clears the text and resets paging without requesting a
        // new page; otherwise it leaves the screen with no result.
        private suspend fun onBackClicked(isShowSearch: Boolean) = catchException {
            if (isShowSearch) {
                dispatch(Result.IsShowSearch(false))
                dispatch(Result.SearchText(""))
                reset()
            } else {
                publish(MultipleLocationsStore.Label.GoBack())
            }
        }

        // Toggles membership in expandedLocations the same way selectedInventoryLocations toggles
        // the selection. Its only caller reaches it for a location already in the list, so there
        // it always removes.
        private suspend fun expandedLocation(
            getState: () -> MultipleLocationsStore.State,
            location: LocationInventoryDomain
        ) = catchException {
            val expandedLocations = getState().expandedLocations
            val expanded = if (expandedLocations.any { it.locationId == location.id }) {
                expandedLocations.filterNot { it.locationId == location.id }
            } else {
                expandedLocations + listOfNotNull(makeInventoryLocation(location))
            }
            dispatch(Result.ExpandedLocations(expanded))
        }

        // Fetches up to 100 workplaces of one premises at the given offset; every shown caller
        // uses the default offset of 0.
        private suspend fun getWorkplaces(
            getState: () -> MultipleLocationsStore.State,
            locationId: String? = null,
            searchText: String? = null,
            offset: Long = 0
        ) = catchException {
            val workplaces = inventoryLocationInteractor.getWorkPlaces(
                premisesId = locationId.orEmpty(),
                offset = offset,
                limit = 100,
                searchQuery = searchText.orEmpty()
            )
            // Adds or replaces the entry for this premises id and keeps the other premises' lists.
            // Fetching the same id again overwrites its list, it does not append.
            val floorsState = getState().workplaces.orEmpty()
                .toMutableMap()
                .plus(pair = locationId.orEmpty() to workplaces)
            dispatch(Result.Workplaces(floorsState))
        }

        // Same flow as getWorkplaces, one level up: the premises of one floor.
        private suspend fun getPremises(
            getState: () -> MultipleLocationsStore.State,
            locationId: String? = null,
            searchText: String? = null,
            offset: Long = 0
        ) = catchException {
            val premises = inventoryLocationInteractor.getPremises(
                floorId = locationId.orEmpty(),
                offset = offset,
                limit = 100,
                searchQuery = searchText.orEmpty()
            )
            val floorsState = getState().premises.orEmpty()
                .toMutableMap()
                .plus(pair = locationId.orEmpty() to premises)
            dispatch(Result.Premises(floorsState))
        }

        // Same flow for the floors of one building. With state {b1: [f1]}, loading b2 gives {b1:
        // [f1], b2: [its floors]}.
        private suspend fun getFloors(
            getState: () -> MultipleLocationsStore.State,
            locationId: String? = null,
            searchText: String? = null,
            offset: Long = 0
        ) = catchException {
            val floors = inventoryLocationInteractor.getFloors(
                buildingId = locationId.orEmpty(),
                offset = offset,
                limit = 100,
                searchQuery = searchText.orEmpty()
            )
            // The map is read from state after the fetch returns, so an entry added meanwhile by
            // another load is kept.
            val floorsState = getState().floors.orEmpty()
                .toMutableMap()
                .plus(pair = locationId.orEmpty() to floors)
            dispatch(Result.Floors(floorsState))
        }

        // Buildings that already hold selected nested locations get their floors loaded and are
        // marked expanded; buildings selected as a whole are marked selected.
        private suspend fun getBuildingsForPagination(
            getState: () -> MultipleLocationsStore.State,
            searchText: String? = null,
            offset: Long = 0
        ) = kotlin.runCatching {
            // Fetches a page of 10 buildings, sends the search text as given (possibly null), and
            // wraps the whole page, including any floor loads below, in runCatching.
            inventoryLocationInteractor.getBuildings(
                offset = offset,
                limit = 10,
                searchQuery = searchText
            ).map { building ->
                val selectedLocations = getState().inventoryLocationParams
                    .map { it.locationsInventory }
                // Each entry in inventoryLocationParams contributes one list of locations. A
                // building counts as selected if its id is in any of those lists.
                val isSelected = selectedLocations
                    .map { locations -> locations.map { it.id }.contains(building.id) }
                    .contains(true)
                if (isSelected) {
                    // Takes the first list that holds the building together with a floor, premises
                    // or workplace. Example: lists [[b1, f3], [b2]] make b1 load its floors and
                    // come back expanded, b2 come back selected, and any other building stay
                    // unchanged.
                    val nestedSelection = selectedLocations.firstOrNull { locations ->
                        locations.map { it.id }.contains(building.id) &&
                            (locations.map { it.locationType }.contains(InventoryLocationType.FLOOR) ||
                                locations.map { it.locationType }.contains(InventoryLocationType.PREMISES) ||
                                locations.map { it.locationType }.contains(InventoryLocationType.WORKPLACES))
                    }
                    if (!nestedSelection.isNullOrEmpty()) {
                        // The floors load finishes before the building is returned, so a page with
                        // several such buildings makes one floors request after another before the
                        // page is delivered.
                        getFloors(getState = getState, locationId = building.id)
                        building.copy(isExpanded = true)
                    } else {
                        building.copy(isSelected = true)
                    }
                } else {
                    building
                }
            }
        }
    }

    private object ReducerImpl : Reducer<MultipleLocationsStore.State, Result> {

        /**
         * Each Result replaces only its own field with a copy, so a result never clears another
         * field.
         */
        override fun MultipleLocationsStore.State.reduce(result: Result) = when (result) {
            is Result.Loading -> copy(isLoading = result.isLoading)
            is Result.InventoryLocations -> copy(inventoryLocations = result.inventoryLocations)
            is Result.IsListEndReached -> copy(isListEndReached = result.isListEndReached)
            is Result.Buildings -> copy(buildings = result.locations)
            is Result.Floors -> copy(floors = result.locations)
            is Result.Premises -> copy(premises = result.locations)
            is Result.Workplaces -> copy(workplaces = result.locations)
            is Result.IsShowSearch -> copy(isShowSearch = result.isShowSearch)
            is Result.SearchText -> copy(searchText = result.searchText)
            is Result.ExpandedLocations -> copy(expandedLocations = result.expandedLocations)
            is Result.IsInventoryLocations -> copy(isInventoryLocation = result.isInventory)
            is Result.Expanded -> copy(
                buildings = buildings.with(result.location),
                floors = floors.mapValues { it.value.with(result.location) },
                premises = premises.mapValues { it.value.with(result.location) },
                workplaces = workplaces.mapValues { it.value.with(result.location) }
            )
        }

        /**
         * Swaps in the given location wherever the id matches and keeps the list's order and size;
         * a list without that id comes back unchanged.
         */
        private fun List<LocationInventoryDomain>.with(location: LocationInventoryDomain) =
            map { if (it.id == location.id) location else it }
    }
}
