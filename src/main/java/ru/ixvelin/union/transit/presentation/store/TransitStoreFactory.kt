/*
 * Turns intents from the transit-document screen into state results and one-off labels for an MVI
 * store. TransitExecutor handles each intent in one of two ways: it dispatches a Result straight
 * away, or it calls TransitInteractor and dispatches or publishes what comes back. Results carry
 * new params, object lists, filter sets, editability flags, dialog types and document data. Labels
 * such as GoBack, DocumentDeleted and GetPermission signal navigation and permission requests.
 * State is read through getState at each step rather than captured once, so reads made after a
 * dispatch see the current store state.
 */
package ru.ixvelin.union.transit.presentation.store

import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.documents.domain.entity.DocumentDomain
import ru.ixvelin.union.documents.domain.entity.DocumentStatus
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.transit.domain.TransitInteractor

class TransitStoreFactory(
    private val transitInteractor: TransitInteractor
) {

    internal sealed class Result {
        data class Params(val data: List<ParamDomain>, val transitDomain: TransitDomain) : Result()
        data class AccountingObjects(val data: List<AccountingObjectDomain>) : Result()
        data class Selectable(val id: Int) : Result()
        data class Counted(val id: Int, val count: Int) : Result()
        data class Module(val data: ModuleDomain) : Result()
        data class DocumentStatus(val documentStatus: ru.ixvelin.union.documents.domain.entity.DocumentStatus) : Result()
        data class IsDocumentChangeEnabled(val isDocumentChangeEnabled: Boolean) : Result()
        data class OrganisationType(val organisationType: String?) : Result()
        data class Transit(val transitDomain: DocumentDomain) : Result()
        data class ObjectCountUpdate(val id: Int, val count: Int) : Result()
        data class FilterToggled(val data: List<FilterDomain>) : Result()
        data class ActualFilters(val data: List<FilterDomain>, val actualFilters: List<String>) : Result()
        data class ConfirmDialogType(val confirmDialogType: AlertType) : Result()
    }

    /**
     * An inner class, so it reaches the factory's transitInteractor directly.
     */
    private inner class TransitExecutor :
        SuspendExecutor<TransitStore.Intent, Unit, TransitStore.State, Result, TransitStore.Label>() {

        override suspend fun executeIntent(
            intent: TransitStore.Intent,
            getState: () -> TransitStore.State
        ) {
            // Several intents only choose a confirmation dialog instead of acting. For example,
            // BackClicked and ConfirmCancelDocument both dispatch CANCEL_DOCUMENT. SetHttpValues
            // has no effect.
            when (intent) {
                is TransitStore.Intent.BackClicked -> dispatch(Result.ConfirmDialogType(AlertType.CANCEL_DOCUMENT))
                is TransitStore.Intent.SaveDocument -> saveDocument(getState)
                is TransitStore.Intent.CancelDocument -> cancelDocument(getState)
                is TransitStore.Intent.SendTransit -> sendTransit(getState())
                is TransitStore.Intent.SelectDestination -> selectDestination()
                is TransitStore.Intent.EditDocument -> transitInteractor.editTransit(intent.id)
                is TransitStore.Intent.DeleteDocument -> deleteDocument(intent.id)
                is TransitStore.Intent.Search -> search(intent.data, getState)
                is TransitStore.Intent.FilterToggle -> reloadAccountingObjects(getState(), intent.filterDomain)
                is TransitStore.Intent.SelectAccountingObject -> dispatch(Result.Selectable(intent.id))
                is TransitStore.Intent.DeleteFromList -> dispatch(Result.ConfirmDialogType(AlertType.REMOVE_ACCOUNTING_OBJECT))
                is TransitStore.Intent.AddAccountingObject -> dispatch(Result.ConfirmDialogType(AlertType.ADD_ACCOUNTING_OBJECT))
                is TransitStore.Intent.Count -> dispatch(Result.Counted(intent.id, intent.count))
                is TransitStore.Intent.EnableDocuChanges -> dispatch(Result.IsDocumentChangeEnabled(true))
                is TransitStore.Intent.SetDestination -> transitInteractor.destination(intent.destination)
                is TransitStore.Intent.SetOrganisationType -> transitInteractor.organisationType(intent.checkedId)
                is TransitStore.Intent.TransitParamsChanged -> dispatch(Result.Params(intent.data, intent.transitDomain))
                is TransitStore.Intent.ChangeCountAccountingObject -> dispatch(
                    Result.ObjectCountUpdate(
                        intent.data.id,
                        intent.data.count
                    )
                )
                is TransitStore.Intent.ConfirmChangedModule -> transitInteractor.logout()
                is TransitStore.Intent.BreakChangeModule -> transitInteractor.cancelChangeModule()
                is TransitStore.Intent.PickItem -> App.itemPicked.call(intent.item)
                is TransitStore.Intent.SearchByValue -> search(intent.value, getState)
                is TransitStore.Intent.GrantPermission -> grantPermission(intent.permissions)
                is TransitStore.Intent.ConfirmSendDocument -> dispatch(Result.ConfirmDialogType(AlertType.SEND_DOCUMENT))
                is TransitStore.Intent.ConfirmDeleteDocument -> dispatch(Result.ConfirmDialogType(AlertType.DELETE_DOCUMENT))
                is TransitStore.Intent.ConfirmCancelDocument -> dispatch(Result.ConfirmDialogType(AlertType.CANCEL_DOCUMENT))
                is TransitStore.Intent.SetHttpValues -> { }
            }
        }

        /**
         * Only the first permission is requested. On an empty list, first() throws
         * NoSuchElementException.
         */
        private suspend fun grantPermission(permissions: List<String>) {
            publish(TransitStore.Label.GetPermission(permissions.first()))
        }

        private suspend fun selectDestination() {
            val transitDomain = transitInteractor.selectableDestination()
            dispatch(Result.Transit(transitDomain))
        }

        /**
         * When the transit has no id, nothing is sent, but GoBack is still published.
         */
        private suspend fun sendTransit(state: TransitStore.State) {
            state.transit.id?.let {
                transitInteractor.sendTransit(it)
            }
            publish(TransitStore.Label.GoBack)
        }

        /**
         * If any accounting object in the list is selectable, the user is asked to confirm
         * cancelling and the interactor is not called. cancelTransit runs only when no object is
         * selectable.
         */
        private suspend fun cancelDocument(getState: () -> TransitStore.State) {
            val hasAcceptedObject = getState().accountingObjects.any { it.isSelectable }
            if (hasAcceptedObject) {
                dispatch(Result.ConfirmDialogType(AlertType.CANCEL_DOCUMENT))
                return
            }
            transitInteractor.cancelTransit()
        }

        /**
         * Steps run in a fixed order: edit mode, delete, DocumentDeleted label, then
         * cancelTransit.
         */
        private suspend fun deleteDocument(documentId: Int) {
            transitInteractor.editMode()
            transitInteractor.deleteTransit(documentId)
            publish(TransitStore.Label.DocumentDeleted)
            transitInteractor.cancelTransit()
        }

        /**
         * The current transit document is passed along with the query, so results depend on the
         * document as well as the text.
         */
        private suspend fun search(query: String, getState: () -> TransitStore.State) {
            val result = transitInteractor.searchAccountingObject(query, getState().transit)
            dispatch(Result.AccountingObjects(result))
        }

        /**
         * The current document status picks the save path. CREATED creates the transit and
         * ON_FORMATION updates it. Both refuse an empty object list by showing
         * CREATE_TRANSIT_WITHOUT_AO, and both return early. So the editability and
         * selection-clearing steps below run only for other statuses, after saveTransit. Example:
         * a CREATED document with three objects dispatches the Transit returned by createTransit
         * and stops there.
         */
        private suspend fun saveDocument(getState: () -> TransitStore.State) {
            when (getState().transit.documentStatus) {
                DocumentStatus.CREATED -> {
                    if (getState().accountingObjects.isEmpty()) {
                        return dispatch(Result.ConfirmDialogType(AlertType.CREATE_TRANSIT_WITHOUT_AO))
                    }
                    return dispatch(
                        Result.Transit(
                            transitInteractor.createTransit(getState().transit, getState().params, getState().accountingObjects)
                        )
                    )
                }
                DocumentStatus.ON_FORMATION -> {
                    if (getState().accountingObjects.isEmpty()) {
                        return dispatch(Result.ConfirmDialogType(AlertType.CREATE_TRANSIT_WITHOUT_AO))
                    }
                    return dispatch(
                        Result.Transit(
                            transitInteractor.updateTransit(getState().transit, getState().params, getState().accountingObjects)
                        )
                    )
                }
                else -> transitInteractor.saveTransit(getState().accountingObjects, getState().transit.copy(isSelectedDestination = getState().isSelectedDestination()))
            }
            // After saveTransit, editability is recomputed from state. isSelected is then cleared
            // on every object twice: on the copy inside the transit document and on the standalone
            // list.
            dispatch(Result.IsDocumentChangeEnabled(getState().canEditTransit()))
            dispatch(
                Result.Transit(
                    getState().transit.copy(
                        accountingObjects = getState().accountingObjects.map { it.copy(isSelected = false) }
                    )
                )
            )
            dispatch(
                Result.AccountingObjects(
                    getState().accountingObjects.map { it.copy(isSelected = false) }
                )
            )
        }

        /**
         * Toggles one filter and reloads the object list. Example: with actualFilters = {"A"},
         * toggling A marks the matching filters as neither actual nor checked and removes "A".
         * Toggling B instead flips B's isChecked and adds "B".
         */
        private suspend fun reloadAccountingObjects(
            state: TransitStore.State,
            filterDomain: FilterDomain
        ) {
            // A filter counts as active when its name appears in actualFilters; the check is by
            // name, not by object.
            val modifiedState = if (state.actualFilters.any { filterName ->
                    filterName == filterDomain.name
                }) {
                // Filter objects in state.filters are changed in place. That is why the copy below
                // can pass the same list.
                state.filters.forEach {
                    if (filterDomain.name == it.name) {
                        it.isActual = false
                        it.isChecked = false
                    }
                }
                // Converting to a mutable set drops any duplicate names before the removal.
                state.copy(filters = state.filters, actualFilters = state.actualFilters.toMutableSet().also { list ->
                    list.remove(filterDomain.name)
                })
            } else {
                // This flips the passed filterDomain object itself. The query built below reflects
                // the flip only if that object is also held in state.filters.
                filterDomain.isChecked = !filterDomain.isChecked
                state.copy(actualFilters = state.actualFilters.toMutableSet().also { list ->
                    list.add(filterDomain.name)
                })
            }

            // Query params come from the checked filters, deduplicated into a set.
            val queryParams = modifiedState.filters.filter {
                    it.isChecked
                }.map {
                    it.queryParam
                }.toSet()


            val list = transitInteractor.searchFiltered(
                queryParams = queryParams,
                document = modifiedState.transit
            )

            // Filters and active names are dispatched before the new list, so state shows the
            // filter change first.
            dispatch(Result.ActualFilters(modifiedState.filters, modifiedState.actualFilters.toList()))
            dispatch(Result.AccountingObjects(list))
        }
    }
}
