/*
 * Builds an MVIKotlin store that lists the accounting objects tied to the current employee through
 * an EXPLOITING parameter, with paging, selection and a plus action. At start the executor reads
 * the employee id from the auth config, puts it in state, and loads the first page through a
 * Paginator. Later OnLoadNext intents read that id back from state to fetch more pages. The
 * executor turns paginator callbacks, selection changes and the total-count callback into private
 * Result messages, and ReducerImpl folds each one into State. Failures reset the loading flag and
 * publish an Error label.
 */
package ru.ixvelin.union.myAccountingObjects.presentation

import com.arkivanov.mvikotlin.core.store.Executor
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.pritatro.core.base.BaseExecutor
import com.pritatro.core.base.CoreDispatchers
import com.pritatro.utils.paging.Paginator
import ru.ixvelin.union.accountingObjects.domain.AccountingObjectInteractor
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.authMain.domain.AuthMainInteractor
import ru.ixvelin.union.documents.domain.DocumentManager
import ru.ixvelin.union.documents.domain.entity.DocumentTypeDomain
import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.myAccountingObjects.domain.MyObjectsInteractor

class MyAccountingObjectStoreFactory(
    private val storeFactory: StoreFactory,
    private val coreDispatchers: CoreDispatchers,
    private val errorInteractor: ErrorInteractor,
    private val accountingObjectInteractor: AccountingObjectInteractor,
    private val authMainInteractor: AuthMainInteractor,
    private val myObjectsInteractor: MyObjectsInteractor,
    private val documentManager: DocumentManager
) {
    /**
     * Each call creates a separate store. SimpleBootstrapper(Unit) sends one Unit action at start,
     * and that action runs executeAction.
     */
    fun create(): MyAccountingObjectsStore =
        object : MyAccountingObjectsStore,
            Store<MyAccountingObjectsStore.Intent, MyAccountingObjectsStore.State, MyAccountingObjectsStore.Label> by storeFactory.create(
                name = "MyAccountingObjectStore",
                initialState = MyAccountingObjectsStore.State(),
                bootstrapper = SimpleBootstrapper(Unit),
                executorFactory = ::createExecutor,
                reducer = ReducerImpl
            ) {}

    /**
     * A new executor is made per store, so each store has its own Paginator and page offsets.
     */
    private fun createExecutor(): Executor<MyAccountingObjectsStore.Intent, Unit, MyAccountingObjectsStore.State, Result, MyAccountingObjectsStore.Label> =
        MyAccountingObjectExecutor()

    /**
     * These are internal messages from the executor to ReducerImpl. Being private, they can only
     * be dispatched inside this factory.
     */
    private sealed class Result {
        class AccountingObjects(val accountingObjects: List<AccountingObjectDomain>) : Result()

        // Only the paginator's onSuccess dispatches this.
        class Page(val accountingObjects: List<AccountingObjectDomain>) : Result()

        class ExploitingId(val employeeId: String) : Result()

        class Loading(val isLoading: Boolean) : Result()

        class TotalCount(val totalCount: Long) : Result()

        // Only the paginator's onEndReached dispatches this, and always with true, so nothing here
        // clears the flag once it is set.
        class IsListEndReached(val isListEndReached: Boolean) : Result()

        class ShowSelector(val isShow: Boolean) : Result()

        class ShowPlus(val isShow: Boolean) : Result()
    }

    /**
     * Example for Page: state holds id 5 selected, and a page brings ids 5 and 6 unselected; the
     * result has 5 selected and 6 not.
     */
    private object ReducerImpl : Reducer<MyAccountingObjectsStore.State, Result> {
        /**
         * Each result replaces one field. AccountingObjects replaces the whole list, so whatever
         * it carries must be the complete list to show. Page is the paginator's list, whose rows
         * keep the selection they have in state.
         */
        override fun MyAccountingObjectsStore.State.reduce(result: Result): MyAccountingObjectsStore.State = when (result) {
            is Result.AccountingObjects -> copy(accountingObjects = result.accountingObjects)
            is Result.Page -> copy(accountingObjects = result.accountingObjects.map { item ->
                item.copy(isSelected = accountingObjects.any { it.id == item.id && it.isSelected })
            })
            is Result.Loading -> copy(isLoading = result.isLoading)
            is Result.TotalCount -> copy(totalCount = result.totalCount)
            is Result.IsListEndReached -> copy(isListEndReached = result.isListEndReached)
            is Result.ExploitingId -> copy(exploitingId = result.employeeId)
            is Result.ShowSelector -> copy(isShowSelector = result.isShow)
            is Result.ShowPlus -> copy(isShowPlus = result.isShow)
        }
    }

    /**
     * As an inner class it uses the factory's interactors directly. It runs on
     * coreDispatchers.uiImmediate, and handleError overrides a hook of BaseExecutor.
     */
    private inner class MyAccountingObjectExecutor :
        BaseExecutor<MyAccountingObjectsStore.Intent, Unit, MyAccountingObjectsStore.State, Result, MyAccountingObjectsStore.Label>(
            coreDispatchers.uiImmediate
        ) {

        /**
         * Paginator failures with a null throwable are dropped. Loading and end-of-list only
         * update state flags.
         */
        private val paginator: Paginator<AccountingObjectDomain> = Paginator(
            onLoadUpdate = { dispatch(Result.Loading(it)) },
            onSuccess = { dispatch(Result.Page(it)) },
            onError = { it?.let(::handleError) },
            onEndReached = { dispatch(Result.IsListEndReached(true)) }
        )

        /**
         * When employeeId is null, nothing is dispatched and no page is loaded. exploitingId then
         * stays null, so OnLoadNext does nothing either.
         */
        override suspend fun executeAction(
            action: Unit,
            getState: () -> MyAccountingObjectsStore.State
        ) {
            catchException {
                authMainInteractor.getMyConfig().employeeId?.let { exploitingId: String ->
                    dispatch(Result.ExploitingId(exploitingId))
                    // The paginator supplies the offset, and the lambda turns it into a request
                    // filtered by this employee.
                    paginator.loadPage { offset ->
                        getAccountingObjects(
                            listOf(
                                ParamDomain(
                                    id = exploitingId,
                                    type = ManualType.EXPLOITING
                                )
                            ),
                            offset
                        )
                    }
                }
            }
        }

        override suspend fun executeIntent(
            intent: MyAccountingObjectsStore.Intent,
            getState: () -> MyAccountingObjectsStore.State
        ) {
            when (intent) {
                is MyAccountingObjectsStore.Intent.OnBackClicked -> publish(MyAccountingObjectsStore.Label.GoBack)
                is MyAccountingObjectsStore.Intent.OnLoadNext -> getState().exploitingId?.let { id: String ->
                    paginator.onLoadNext { offset ->
                        getAccountingObjects(
                            listOf(ParamDomain(id = id, type = ManualType.EXPLOITING)),
                            offset
                        )
                    }
                }

                is MyAccountingObjectsStore.Intent.IsSelectedObjects -> selectedObjects(getState())
                is MyAccountingObjectsStore.Intent.OnSelectObject -> selectObject(
                    getState(),
                    intent.accountingObjectDomain
                )
                is MyAccountingObjectsStore.Intent.OnPlusClicked -> plusClicked(getState())
            }
        }

        /**
         * Builds a RETURN document from the rows selected in current state and hands it to the
         * navigation layer as a label.
         */
        private suspend fun plusClicked(state: MyAccountingObjectsStore.State) {
            catchException {
                val document = documentManager.createDocumentDomain(
                    DocumentTypeDomain.RETURN,
                    state.accountingObjects.filter { it.isSelected } // Может пустой,
                                                                     // если не выбрано ни одного объекта учета
                )
                publish(MyAccountingObjectsStore.Label.CreateDocument(document))
            }
        }

        /**
         * Selection is worked out by the interactor on the full current list. The returned list
         * replaces the state list as a whole.
         */
        private suspend fun selectObject(
            state: MyAccountingObjectsStore.State,
            accountingObjectDomain: AccountingObjectDomain
        ) {
            catchException {
                val accountingObjects: List<AccountingObjectDomain> =
                    myObjectsInteractor.changeSelectedObject(
                        state.accountingObjects,
                        accountingObjectDomain
                    )
                dispatch(Result.AccountingObjects(accountingObjects))

                // The interactor's verdict on the new list decides whether the plus button is
                // shown.
                val booleanValue = myObjectsInteractor.checkObjectsBySelect(accountingObjects)
                dispatch(Result.ShowPlus(booleanValue))
            }
        }

        /**
         * Flips the selector flag against the state captured at intent time, so false becomes true
         * and the next intent turns it back to false.
         */
        private suspend fun selectedObjects(state: MyAccountingObjectsStore.State) {
            catchException {
                dispatch(Result.ShowSelector(!state.isShowSelector))
            }
        }

        /**
         * This is qualified as kotlin.Result because the nested Result class shadows the name.
         * runCatching turns a thrown error into a failure value for the paginator instead of
         * throwing out of the paging lambda. The last argument receives the total count reported
         * by the interactor and stores it in state.
         */
        private suspend fun getAccountingObjects(
            params: List<ParamDomain>,
            offset: Long = 0L
        ): kotlin.Result<List<AccountingObjectDomain>> = runCatching {
            accountingObjectInteractor.getAccountingObjects(
                params = params,
                sortBy = null,
                offset = offset,
                pageSize = Paginator.PAGE_SIZE,
                withDictionaries = true
            ) { dispatch(Result.TotalCount(it)) }
        }

        override fun handleError(throwable: Throwable) {
            // Clears the loading flag so a failed request does not leave loading stuck on. The
            // throwable is then turned into user text for the Error label.
            dispatch(Result.Loading(false))
            publish(MyAccountingObjectsStore.Label.Error(errorInteractor.getTextMessage(throwable)))
        }
    }
}
