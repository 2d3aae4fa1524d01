/*
 * Builds the store behind the quick task creation screen and runs its logic on the UI dispatcher.
 * The bootstrapper starts a setup pass that resets the scan mode, loads the creator and reader
 * power, and loads malfunction severities. After that, user intents become Result messages, and
 * ReducerImpl folds them into State. The place picker is a lazily paged tree of locations. Pages
 * are keyed by parent id, with null standing for the root buildings, and the executor and reducer
 * share the offset, loading and end-reached maps for it. A generation counter in the executor
 * drops responses that arrive after the tree was reset.
 */
package ru.ixvelin.union.quickTaskCreate.presentation.store

import com.arkivanov.mvikotlin.core.store.Executor
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.pritatro.core.base.BaseExecutor
import com.pritatro.core.base.CoreDispatchers
import reader.ReadMode
import reader.ReaderManager
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.container.domain.ScannerManager
import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.image.domain.ImageInteractor
import ru.ixvelin.union.inventoryLocations.domain.InventoryLocationInteractor
import ru.ixvelin.union.inventoryLocations.domain.InventoryLocationType
import ru.ixvelin.union.inventoryLocations.domain.LocationInventoryDomain
import ru.ixvelin.union.moduleSettings.domain.ModuleSettingsInteractor
import ru.ixvelin.union.quickTaskCreate.domain.CreateQuickTaskArguments
import ru.ixvelin.union.quickTaskCreate.domain.MalfunctionSeverityDomain
import ru.ixvelin.union.quickTaskCreate.domain.QuickTaskCreateInteractor
import ru.ixvelin.union.quickTaskCreate.domain.RepairPlaceRowDomain
import ru.ixvelin.union.quickTaskCreate.domain.RepairRequestCreatorDomain
import ru.ixvelin.union.quickTaskCreate.domain.findRepairPlace
import ru.ixvelin.union.quickTaskCreate.domain.repairPlaceRows
import ru.ixvelin.union.quickTaskCreate.domain.withRepairPlacePage
import ru.ixvelin.union.quickTaskCreate.presentation.store.QuickTasksCreateStore.Intent
import ru.ixvelin.union.quickTaskCreate.presentation.store.QuickTasksCreateStore.Label
import ru.ixvelin.union.quickTaskCreate.presentation.store.QuickTasksCreateStore.State
import ru.ixvelin.union.readingMode.domain.ReadingModeInteractor

/**
 * The internal dependencies are reachable by helpers outside the class that receive this factory,
 * such as the action classes built in the executor. The private ones are used only inside this
 * file.
 */
class QuickTasksCreateStoreFactory(
    private val storeFactory: StoreFactory,
    internal val coreDispatchers: CoreDispatchers,
    internal val errorInteractor: ErrorInteractor,
    internal val quickTaskCreateInteractor: QuickTaskCreateInteractor,
    internal val createQuickTaskArguments: CreateQuickTaskArguments?,
    internal val imageInteractor: ImageInteractor,
    private val inventoryLocationInteractor: InventoryLocationInteractor,
    internal val moduleSettingsInteractor: ModuleSettingsInteractor,
    internal val readerManager: ReaderManager,
    internal val scannerManager: ScannerManager,
    private val readingModeInteractor: ReadingModeInteractor,
) {

    /**
     * Every call builds a new store with its own executor instance. SimpleBootstrapper(Unit) makes
     * executeAction run once with Unit after creation. The initial state is prefilled from the
     * optional arguments, so with no arguments both the accounting object and the place start as
     * null.
     */
    fun create(): QuickTasksCreateStore =
        object : QuickTasksCreateStore,
            Store<Intent, State, Label> by storeFactory.create(
                name = "QuickTasksCreateStore",
                initialState = State(
                    accountingObject = createQuickTaskArguments?.accountingObject,
                    selectedPlace = createQuickTaskArguments?.let(::initialPlace),
                ),
                bootstrapper = SimpleBootstrapper(Unit),
                executorFactory = ::createExecutor,
                reducer = ReducerImpl
            ) {}

    /**
     * Returns null when the id is missing or blank. A blank or missing name falls back to the id,
     * so id "42" with name "" gives a single row whose value and fullPath are both "42".
     */
    private fun initialPlace(arguments: CreateQuickTaskArguments): RepairPlaceRowDomain? {
        val locationId = arguments.initialLocationId?.takeIf(String::isNotBlank) ?: return null
        val locationName = arguments.initialLocationName?.takeIf(String::isNotBlank) ?: locationId
        return RepairPlaceRowDomain(
            place = LocationInventoryDomain(
                id = locationId,
                value = locationName,
            ),
            fullPath = locationName,
            parentPath = "",
            depth = 0,
            null,
            true,
            false,
        )
    }

    /**
     * Passed as executorFactory, so a new executor, with placeGeneration starting at 0, is made
     * for each store.
     */
    internal fun createExecutor(): Executor<Intent, Unit, State, Result, Label> = QuickTaskCreateExecutor()

    inner class QuickTaskCreateExecutor :
        BaseExecutor<Intent, Unit, State, Result, Label>(
            context = coreDispatchers.uiImmediate
        ) {
        // Exposes the executor's dispatch and publish under other names so that the extension
        // functions at the end of the file can call them from outside the class.
        internal fun dispatchResult(result: Result) = dispatch(result)

        internal fun publishLabel(label: Label) = publish(label)

        // Raised on every reset of the place tree, so responses of earlier requests are dropped.
        private var placeGeneration = 0

        // On start the scan mode is forced to NONE, and the state is told the same. The creator is
        // fetched before the severities. Each step has its own catchException, so one failing
        // does not skip the rest.
        override suspend fun executeAction(action: Unit, getState: () -> State) {
            readingModeInteractor.changeScanMode(ReadMode.NONE)
            dispatch(Result.ReadingMode(ReadMode.NONE))
            catchException { LoadCreatorAction(this, this@QuickTasksCreateStoreFactory)() }
            catchException { ApplyReaderPowerAction(this@QuickTasksCreateStoreFactory)() }
            // Needs no catchException here, because loadMalfunctionSeverities wraps its own call.
            loadMalfunctionSeverities()
        }

        override suspend fun executeIntent(intent: Intent, getState: () -> State) {
            when (intent) {
                Intent.OnBackClicked -> publish(Label.GoBack)
                Intent.OnCreateClicked -> catchException { CreateTaskAction(getState, this, this@QuickTasksCreateStoreFactory)() }
                // Passes the current object's id as a one-item list, or an empty list when none is
                // selected.
                Intent.OnChooseAccountingObjectClicked ->
                    publish(Label.ShowAccountingObjects(getState().accountingObject?.let { listOf(it.id) }.orEmpty()))

                is Intent.OnAccountingObjectSelected -> dispatch(Result.AccountingObject(intent.accountingObject))
                Intent.OnDeleteAccountingObjectClicked -> dispatch(Result.AccountingObject(null))
                Intent.OnIdentificationClicked -> dispatch(Result.IdentificationSheet(true))
                Intent.OnIdentificationDismissed -> dispatch(Result.IdentificationSheet(false))
                is Intent.OnIdentificationMethodSelected -> selectIdentificationMethod(intent.readMode)
                is Intent.OnNewAccountingObjectBarcodeHandled -> selectAccountingObjectByBarcode(intent.barcode)
                is Intent.OnNewAccountingObjectRfidsHandled -> selectAccountingObjectByRfids(intent.rfids)
                Intent.OnOpenBarcodeScannerCamera -> publish(Label.ShowBarcodeScannerCamera)
                is Intent.OnScanError -> handleError(intent.throwable)
                is Intent.OnReadModeChanged -> dispatch(Result.ReadingMode(intent.readMode))
                // The sheet is shown first, and the root page is loaded only when the tree is
                // empty. This happens on the first open and again after a selection or search has
                // reset the tree.
                Intent.OnPlaceClicked -> {
                    dispatch(Result.PlaceSheet(true))
                    if (getState().placeRoots.isEmpty()) {
                        loadPlacePage(null, getState().placeSearch, true, getState)
                    }
                }

                Intent.OnPlaceDismissed -> dispatch(Result.PlaceSheet(false))
                Intent.OnDeletePlaceClicked -> dispatch(Result.Place(null))
                is Intent.OnPlaceSearchChanged -> {
                    dispatch(Result.PlaceSearch(intent.search))
                    placeGeneration++
                    dispatch(Result.ResetPlaces)
                    loadPlacePage(null, intent.search, true, getState)
                }

                is Intent.OnPlaceExpanded -> onPlaceExpanded(intent.id, getState)
                is Intent.OnPlaceLoadNext -> loadPlacePage(
                    intent.parentId,
                    if (intent.parentId == null) getState().placeSearch else "",
                    false,
                    getState,
                )

                is Intent.OnPlaceSelected -> {
                    // Looks the id up among the rows built from the current roots and expanded
                    // ids. An id not found there changes nothing and leaves the sheet open.
                    val place = repairPlaceRows(getState().placeRoots, getState().expandedPlaceIds)
                        .firstOrNull { it.place.id == intent.id }
                    if (place != null) {
                        dispatch(Result.Place(place))
                        dispatch(Result.PlaceSheet(false))
                        // The search is cleared and the tree reset so that the next OnPlaceClicked
                        // loads unfiltered roots from offset 0. Bumping the generation drops any
                        // page still in flight.
                        dispatch(Result.PlaceSearch(""))
                        placeGeneration++
                        dispatch(Result.ResetPlaces)
                    }
                }

                Intent.OnMalfunctionSeverityClicked -> {
                    dispatch(Result.MalfunctionSeveritySheet(true))
                    // Severities are already loaded at start, so they are fetched here only if
                    // that load gave an empty list or failed.
                    if (getState().malfunctionSeverities.isEmpty()) loadMalfunctionSeverities()
                }

                Intent.OnMalfunctionSeverityDismissed -> dispatch(Result.MalfunctionSeveritySheet(false))
                Intent.OnDeleteMalfunctionSeverityClicked -> dispatch(Result.MalfunctionSeverity(null))
                is Intent.OnMalfunctionSeveritySelected -> {
                    // An unknown id is ignored and the sheet stays visible.
                    val severity = getState().malfunctionSeverities.find { it.id == intent.id }
                    if (severity != null) {
                        dispatch(Result.MalfunctionSeverity(severity))
                        dispatch(Result.MalfunctionSeveritySheet(false))
                    }
                }

                is Intent.OnCommentChanged -> dispatch(Result.Comment(intent.comment))
                Intent.OnGalleryClicked -> publish(Label.OpenGallery)
                Intent.OnCameraClicked -> openCamera()
                is Intent.OnImageSelected -> catchException { saveImage(this@QuickTasksCreateStoreFactory, intent, getState) }
                is Intent.OnPhotoRemoved -> dispatch(Result.Photos(getState().photoPaths - intent.path))
            }
        }

        // Every error on this screen reaches the UI only as a text label built by errorInteractor.
        override fun handleError(throwable: Throwable) {
            publish(Label.Error(errorInteractor.getTextMessage(throwable)))
        }

        // Toggles the id in the expanded set. Collapsing keeps the loaded children and offsets, so
        // expanding again shows them without a request. A first page is requested only when this
        // parent has no recorded offset and has not reached its end, that is, when it has never
        // been loaded.
        private suspend fun onPlaceExpanded(placeId: String, getState: () -> State) {
            val state = getState()
            if (state.expandedPlaceIds.contains(placeId)) {
                dispatch(Result.ExpandedPlaces(state.expandedPlaceIds - placeId))
            } else {
                dispatch(Result.ExpandedPlaces(state.expandedPlaceIds + placeId))
                if (!state.placeNextOffsets.containsKey(placeId) &&
                    !state.placeEndReachedParentIds.contains(placeId)
                ) loadPlacePage(placeId, "", true, getState)
            }
        }

        // Loads one page of children of the given place, or of buildings when parentId is null
        private suspend fun loadPlacePage(parentId: String?, searchText: String, replace: Boolean, getState: () -> State) {
            val state = getState()
            // Allows at most one request per parent key, with null meaning roots, and none after
            // the last page. A parent id that is no longer in the tree, for example after a reset,
            // is ignored.
            if (state.placeLoadingParentIds.contains(parentId) ||
                state.placeEndReachedParentIds.contains(parentId)
            ) return
            val parent = parentId?.let { idToFind -> state.placeRoots.findRepairPlace(idToFind) }
            if (parentId != null && parent == null) return
            // With two full pages of 10, a replace load uses offset 0 and stores 10, then a
            // load-next uses 10 and stores 20.
            val offset = if (replace) 0L else state.placeNextOffsets[parentId] ?: 0L
            dispatch(Result.PlaceLoading(parentId, true))
            // Captures the generation before the suspending call, so the compare after it shows
            // whether a reset happened meanwhile.
            val generation = placeGeneration
            runCatching {
                // The parent's type selects the next level: buildings, then floors, premises and
                // work places. Work places have no children, so their empty list immediately marks
                // the end for that parent.
                when (parent?.locationType) {
                    null -> inventoryLocationInteractor.getBuildings(offset, PLACE_PAGE_SIZE, searchText)
                    InventoryLocationType.BUILDING -> inventoryLocationInteractor.getFloors(parent.id, offset, PLACE_PAGE_SIZE, searchText, isPaginationEnabled = true)
                    InventoryLocationType.FLOOR -> inventoryLocationInteractor.getPremises(parent.id, offset, PLACE_PAGE_SIZE, searchText, isPaginationEnabled = true)
                    InventoryLocationType.PREMISES -> inventoryLocationInteractor.getWorkPlaces(parent.id, offset, PLACE_PAGE_SIZE, searchText, isPaginationEnabled = true)
                    InventoryLocationType.WORKPLACES -> emptyList()
                }
            }.onSuccess { places ->
                if (generation != placeGeneration) return@onSuccess
                // The next offset always grows by the page size, whatever the count. A short page
                // marks the end: 7 items give endReached true, and further loads for that parent
                // return early.
                dispatch(Result.PlacePage(parentId, places, replace, offset + PLACE_PAGE_SIZE, places.size < PLACE_PAGE_SIZE))
            }.onFailure { error ->
                if (generation != placeGeneration) return@onFailure
                // On failure the loading flag is cleared here, since no PlacePage arrives to clear
                // it, so the same parent can be retried. A stale failure is skipped because the
                // reset already emptied the loading set.
                dispatch(Result.PlaceLoading(parentId, false))
                handleError(error)
            }
        }

        private suspend fun openCamera() =
            catchException { openCamera(this@QuickTasksCreateStoreFactory) }

        private suspend fun loadMalfunctionSeverities() =
            catchException { LoadMalfunctionSeveritiesAction(this, this@QuickTasksCreateStoreFactory)() }

        private fun selectIdentificationMethod(readMode: ReadMode) {
            // The sheet closes first. The interactor's scan mode is then changed before the state,
            // so the state mirrors the mode actually set. Only the camera barcode mode also opens
            // the scanner screen.
            dispatch(Result.IdentificationSheet(false))
            readingModeInteractor.changeScanMode(readMode)
            dispatch(Result.ReadingMode(readMode))
            if (readMode == ReadMode.BARCODE_CAMERA) {
                publish(Label.ShowBarcodeScannerCamera)
            }
        }

        private suspend fun selectAccountingObjectByBarcode(barcode: String) =
            catchException { selectAccountingObjectByBarcode(this@QuickTasksCreateStoreFactory, barcode) }

        private suspend fun selectAccountingObjectByRfids(rfids: List<String>) =
            catchException { selectAccountingObjectByRfids(rfids, this@QuickTasksCreateStoreFactory) }
    }

    private companion object {
        /**
         * Serves both as the request limit and as the threshold below which a page counts as the
         * last one.
         */
        const val PLACE_PAGE_SIZE = 10L
    }

    /**
     * Pure mapping from each Result to a copied State. Every message sets one field, except
     * ResetPlaces and PlacePage, which update the place tree bookkeeping together.
     */
    private object ReducerImpl : Reducer<State, Result> {
        override fun State.reduce(msg: Result): State =
            when (msg) {
                is Result.Creator -> copy(creator = msg.creator)
                is Result.AccountingObject -> copy(accountingObject = msg.accountingObject)
                is Result.Place -> copy(selectedPlace = msg.place)
                is Result.MalfunctionSeverities -> copy(malfunctionSeverities = msg.severities)
                is Result.MalfunctionSeverity -> copy(selectedMalfunctionSeverity = msg.severity)
                is Result.MalfunctionSeveritySheet -> copy(isMalfunctionSeveritySheetVisible = msg.visible)
                is Result.IdentificationSheet -> copy(isIdentificationSheetVisible = msg.visible)
                is Result.ReadingMode -> copy(readingMode = msg.readMode)
                is Result.Comment -> copy(comment = msg.comment)
                is Result.Photos -> copy(photoPaths = msg.paths)
                is Result.PlaceSheet -> copy(isPlaceSheetVisible = msg.visible)
                is Result.PlaceSearch -> copy(placeSearch = msg.search)
                is Result.ExpandedPlaces -> copy(expandedPlaceIds = msg.ids)
                // Clears only the tree and its paging maps. The selected place and the search text
                // are kept, and the callers set those separately.
                Result.ResetPlaces -> copy(
                    placeRoots = emptyList(),
                    expandedPlaceIds = emptySet(),
                    placeNextOffsets = emptyMap(),
                    placeEndReachedParentIds = emptySet(),
                    placeLoadingParentIds = emptySet(),
                )

                is Result.PlaceLoading -> copy(
                    placeLoadingParentIds = if (msg.loading) {
                        // The parent id may be null, and null is then stored as the key for root
                        // loading.
                        placeLoadingParentIds + msg.parentId
                    } else {
                        placeLoadingParentIds - msg.parentId
                    },
                )

                is Result.PlacePage -> copy(
                    placeRoots = placeRoots.withRepairPlacePage(msg.parentId, msg.places, msg.replace),
                    placeNextOffsets = placeNextOffsets + (msg.parentId to msg.nextOffset),
                    placeEndReachedParentIds = if (msg.endReached) {
                        placeEndReachedParentIds + msg.parentId
                    } else {
                        placeEndReachedParentIds - msg.parentId
                    },
                    placeLoadingParentIds = placeLoadingParentIds - msg.parentId,
                )

                is Result.Submitting -> copy(isSubmitting = msg.isSubmitting)
            }
    }

    /**
     * Messages from the executor to the reducer. The executor and the file-level dispatch helper
     * are the only senders.
     */
    sealed class Result {
        data class Creator(val creator: RepairRequestCreatorDomain) : Result()
        data class AccountingObject(val accountingObject: AccountingObjectDomain?) : Result()
        data class Place(val place: RepairPlaceRowDomain?) : Result()
        data class MalfunctionSeverities(val severities: List<MalfunctionSeverityDomain>) : Result()
        data class MalfunctionSeverity(val severity: MalfunctionSeverityDomain?) : Result()
        data class MalfunctionSeveritySheet(val visible: Boolean) : Result()
        data class IdentificationSheet(val visible: Boolean) : Result()
        data class ReadingMode(val readMode: ReadMode) : Result()
        data class Comment(val comment: String) : Result()
        data class Photos(val paths: List<String>) : Result()
        data class PlaceSheet(val visible: Boolean) : Result()
        data class PlaceSearch(val search: String) : Result()
        data class ExpandedPlaces(val ids: Set<String>) : Result()
        data object ResetPlaces : Result()
        data class PlaceLoading(val parentId: String?, val loading: Boolean) : Result()
        data class PlacePage(
            val parentId: String?,
            val places: List<LocationInventoryDomain>,
            val replace: Boolean,
            val nextOffset: Long,
            val endReached: Boolean,
        ) : Result()
        data class Submitting(val isSubmitting: Boolean) : Result()
    }
}

/**
 * Lets code outside QuickTaskCreateExecutor, such as the action helpers, send results through it.
 * The same applies to labels via publish below.
 */
internal fun QuickTasksCreateStoreFactory.QuickTaskCreateExecutor.dispatch(result: QuickTasksCreateStoreFactory.Result) =
    dispatchResult(result)

internal fun QuickTasksCreateStoreFactory.QuickTaskCreateExecutor.publish(label: QuickTasksCreateStore.Label) =
    publishLabel(label)
