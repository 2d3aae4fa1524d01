/*
 * Builds an MVIKotlin store that loads the additional-field list for the object identified by
 * arguments.id, pages further items through a Paginator, and, in select mode, returns the clicked
 * field and value to the caller. The bootstrapper triggers executeAction once for the initial
 * load. User intents go to executeIntent. Both paths dispatch private Result values that
 * ReducerImpl folds into State by copying. Navigation and error text leave the store only as
 * published labels, and error messages come from errorInteractor.
 */
package ru.ixvelin.union.accountingObjectAdditionalFields.presentation.store

import com.arkivanov.mvikotlin.core.store.Executor
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.pritatro.core.base.BaseExecutor
import com.pritatro.core.base.CoreDispatchers
import com.pritatro.utils.paging.Paginator
import ru.ixvelin.union.accountingObjectAdditionalFields.domain.AccountingObjectAdditionalFieldsDomain
import ru.ixvelin.union.accountingObjectAdditionalFields.domain.AccountingObjectAdditionalFieldsInteractor
import ru.ixvelin.union.accountingObjectAdditionalFields.presentation.store.AccountingObjectAdditionalFieldsStore.Intent
import ru.ixvelin.union.accountingObjectAdditionalFields.presentation.store.AccountingObjectAdditionalFieldsStore.Label
import ru.ixvelin.union.accountingObjectAdditionalFields.presentation.store.AccountingObjectAdditionalFieldsStore.State
import ru.ixvelin.union.error.ErrorInteractor

class AccountingObjectAdditionalFieldsStoreFactory(
    private val storeFactory: StoreFactory,
    private val coreDispatchers: CoreDispatchers,
    private val errorInteractor: ErrorInteractor,
    private val interactor: AccountingObjectAdditionalFieldsInteractor,
    private val arguments: AccountingObjectAdditionalFieldsArguments
) {

    /**
     * Each call builds a new store whose Store members are delegated to storeFactory.create. Only
     * isSelectMode is seeded from arguments; every other State field keeps its default until a
     * Result changes it.
     */
    fun create(): AccountingObjectAdditionalFieldsStore =
        object :
            AccountingObjectAdditionalFieldsStore,
            Store<Intent, State, Label> by storeFactory.create(
                name = "AccountingObjectAdditionalFieldsStore",
                initialState = State(isSelectMode = arguments.isSelectMode),
                bootstrapper = SimpleBootstrapper(Unit),
                executorFactory = ::createExecutor,
                reducer = ReducerImpl
            ) {}

    private fun createExecutor(): Executor<Intent, Unit, State, Result, Label> =
        VocabularyAdditionalFieldsExecutor()

    /**
     * Runs on coreDispatchers.uiImmediate. The initial load and every later page both use
     * arguments.id, so the store never switches objects.
     */
    private inner class VocabularyAdditionalFieldsExecutor :
        BaseExecutor<Intent, Unit, State, Result, Label>(coreDispatchers.uiImmediate) {

        // The four callbacks turn paginator events into store results: a new list, an error, the
        // loading flag, and end of list. End of list is only ever set to true (here and after the first
        // full load), so it never resets during this executor's life.
        private val paginator = Paginator<AccountingObjectAdditionalFieldsDomain>(
            {
                // This result replaces the whole additionalFields list in State rather than
                // appending to it, because the reducer copies it in as-is.
                dispatch(Result.VocabularyAdditionalFields(it))
            },
            { throwable ->
                throwable?.let(::handleError)
            },
            {
                // Feeds the same isLoading flag as the initial load, so paging and bootstrapping
                // share one loading indicator.
                dispatch(Result.Loading(it))
            },
            {
                dispatch(Result.IsListEndReached(true))
            }
        )


        // Runs once at start, because SimpleBootstrapper(Unit) emits a single action. If
        // getAdditionalFields throws, Loading(false) is still dispatched before the error is
        // handled.
        override suspend fun executeAction(action: Unit, getState: () -> State) {
            catchException {
                dispatch(Result.Loading(true))
                try {
                    val additionalFields = interactor.getAdditionalFields(arguments.id)
                    dispatch(Result.VocabularyAdditionalFields(additionalFields))
                    // Once the reducer applies this result, the isListEndReached check in
                    // executeIntent blocks OnLoadNext, so the paginator is not used after a
                    // successful full load.
                    dispatch(Result.IsListEndReached(true))
                } finally {
                    dispatch(Result.Loading(false))
                }
            }
        }

        override suspend fun executeIntent(intent: Intent, getState: () -> State) {
            when (intent) {
                Intent.OnBackClicked -> {
                    publish(Label.GoBack())
                }
                is Intent.OnItemClicked -> {
                    // Select mode is read from the current State at click time, not captured at
                    // creation.
                    onItemClicked(
                        intent.vocabularyAdditionalFieldValueId,
                        intent.vocabularyAdditionalFieldId,
                        getState().isSelectMode
                    )
                }
                is Intent.OnLoadNext -> if (!getState().isListEndReached) {
                    // Each page asks the interactor for at most 10 items, starting from the offset
                    // the paginator supplies.
                    paginator.onLoadNext { offset ->
                        getVocabularyAdditionalFieldIds(
                            arguments.id,
                            offset = offset
                        )
                    }
                }
            }
        }

        private fun onItemClicked(
            vocabularyAdditionalFieldValueId: String,
            vocabularyAdditionalFieldId: String,
            isSelectMode: Boolean
        ) {
            // Outside select mode a click has no effect: nothing is published and nothing is
            // dispatched.
            if (isSelectMode)
                publish(
                    Label.GoBack(
                        AccountingObjectAdditionalFieldsResult(
                            vocabularyAdditionalFieldId = vocabularyAdditionalFieldId,
                            vocabularyAdditionalFieldValueId = vocabularyAdditionalFieldValueId,
                        )
                    )
                )
        }


        // Wraps the call in runCatching, so the paginator receives failures as a Result instead of
        // a thrown exception. A null id becomes an empty string through orEmpty, and offset
        // defaults to 0.
        private suspend fun getVocabularyAdditionalFieldIds(
            vocabularyAdditionalFieldId: String? = null,
            offset: Long = 0
        ) = kotlin.runCatching {
            interactor.getAdditionalFields(
                vocabularyAdditionalFieldId = vocabularyAdditionalFieldId.orEmpty(),
                offset = offset,
                limit = 10
            )
        }

        // The paginator's error callback routes non-null throwables here, turning them into a
        // user-facing message label instead of a State change.
        override fun handleError(throwable: Throwable) {
            publish(Label.Error(errorInteractor.getTextMessage(throwable)))
        }
    }

    private object ReducerImpl : Reducer<State, Result> {
        /**
         * Each result overwrites exactly one State field, and copy keeps the rest. For example,
         * Loading(false) after a load leaves additionalFields and isListEndReached untouched.
         */
        override fun State.reduce(result: Result) =
            when (result) {
                is Result.Loading -> copy(isLoading = result.isLoading)
                is Result.VocabularyAdditionalFields -> copy(additionalFields = result.additionalFields)
                is Result.IsListEndReached -> copy(isListEndReached = result.isListEndReached)
            }
    }

    /**
     * These results are private to this factory, so only the executor above can change State.
     */
    private sealed class Result {
        data class Loading(val isLoading: Boolean) : Result()

        data class IsListEndReached(val isListEndReached: Boolean) : Result()

        data class VocabularyAdditionalFields(
            val additionalFields: List<AccountingObjectAdditionalFieldsDomain>
        ) : Result()
    }
}
