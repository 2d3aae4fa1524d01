/*
 * Builds an MVIKotlin store that shows the vocabulary characteristic values for one id and lets
 * the user pick one. On start, the bootstrapper sends a single Unit action, and the executor loads
 * the list with one interactor call that has no offset or limit. After that load, the executor
 * marks the list end as reached. OnLoadNext intents page through a Paginator by offset, but only
 * while the end flag is false. The executor dispatches Result messages that the reducer copies
 * into State, and it publishes labels for going back and for error text.
 */
package ru.ixvelin.union.accountingObjectCharacteristic.presentation.store

import com.arkivanov.mvikotlin.core.store.Executor
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.pritatro.core.base.BaseExecutor
import com.pritatro.core.base.CoreDispatchers
import com.pritatro.utils.paging.Paginator
import ru.ixvelin.union.accountingObjectCharacteristic.domain.AccountingObjectVocabularyCharacteristicDomain
import ru.ixvelin.union.accountingObjectCharacteristic.domain.AccountingObjectVocabularyCharacteristicInteractor
import ru.ixvelin.union.accountingObjectCharacteristic.presentation.store.AccountingObjectVocabularyCharacteristicStore.Intent
import ru.ixvelin.union.accountingObjectCharacteristic.presentation.store.AccountingObjectVocabularyCharacteristicStore.Label
import ru.ixvelin.union.accountingObjectCharacteristic.presentation.store.AccountingObjectVocabularyCharacteristicStore.State
import ru.ixvelin.union.error.ErrorInteractor

class AccountingObjectVocabularyCharacteristicStoreFactory(
    private val storeFactory: StoreFactory,
    private val coreDispatchers: CoreDispatchers,
    private val errorInteractor: ErrorInteractor,
    private val vocabularyCharacteristicInteractor: AccountingObjectVocabularyCharacteristicInteractor,
    private val arguments: AccountingObjectVocabularyCharacteristicArguments
) {

    /**
     * The returned object passes every Store member through to the store that storeFactory builds.
     * Only isSelectMode is set from the arguments. Every other State field keeps its constructor
     * value.
     */
    fun create(): AccountingObjectVocabularyCharacteristicStore =
        object : AccountingObjectVocabularyCharacteristicStore, Store<Intent, State, Label> by storeFactory.create(
            name = "AccountingObjectVocabularyCharacteristicStore",
            initialState = State(
                isSelectMode = arguments.isSelectMode
            ),
            executorFactory = ::createExecutor,
            reducer = ReducerImpl,
            bootstrapper = SimpleBootstrapper(Unit)
        ) {}

    private fun createExecutor(): Executor<Intent, Unit, State, Result, Label> = VocabularyCharacteristicExecutor()

    /**
     * Each Result replaces exactly one State field, and all other fields stay unchanged.
     */
    private object ReducerImpl : Reducer<State, Result> {
        override fun State.reduce(result: Result): State {
            return when (result) {
                is Result.Loading -> copy(isLoading = result.isLoading)
                is Result.VocabularyCharacteristics -> copy(characteristics = result.characteristics)
                is Result.IsListEndReached -> copy(isListEndReached = result.isListEndReached)
            }
        }
    }

    private inner class VocabularyCharacteristicExecutor :
        BaseExecutor<Intent, Unit, State, Result, Label>(
            coreDispatchers.uiImmediate,
        ) {

        /**
         * The paginator calls these callbacks as pages load. onError ignores a null throwable, so
         * only real failures reach handleError. onEndReached only ever sets the flag to true, and
         * only reset() clears it.
         */
        private val paginator =
            Paginator<AccountingObjectVocabularyCharacteristicDomain>(
                onSuccess = { data ->
                    dispatch(Result.VocabularyCharacteristics(data))
                },
                onError = {
                    it?.let(::handleError)
                },
                onLoadUpdate = {
                    dispatch(Result.Loading(it))
                },
                onEndReached = {
                    dispatch(Result.IsListEndReached(true))
                }
            )

        /**
         * Loading is switched on before the call and off in finally, so the indicator is cleared
         * even when the interactor throws. After a successful load the end flag is true, so later
         * OnLoadNext intents are skipped by the guard in executeIntent.
         */
        override suspend fun executeAction(action: Unit, getState: () -> State) {
            catchException {
                dispatch(Result.Loading(true))
                try {
                    val list = vocabularyCharacteristicInteractor.getVocabularyCharacteristics(
                        vocabularyCharacteristicId = arguments.vocabularyCharacteristicId
                    )
                    dispatch(Result.VocabularyCharacteristics(list))
                    dispatch(Result.IsListEndReached(true))
                } finally {
                    dispatch(Result.Loading(false))
                }
            }
        }

        override suspend fun executeIntent(
            intent: Intent,
            getState: () -> State
        ) {
            when (intent) {
                Intent.OnBackClicked -> publish(Label.GoBack())
                is Intent.OnLoadNext -> if (!getState().isListEndReached) {
                    paginator.onLoadNext { offset ->
                        getVocabularyCharacteristics(arguments.vocabularyCharacteristicId, offset)
                    }
                }
                is Intent.OnItemClicked -> onItemClicked(
                    intent.characteristicId,
                    intent.vocabularyCharacteristicValueId,
                    isSelectMode = getState().isSelectMode
                )
            }
        }

        /**
         * A click has an effect only in select mode. In that case it returns the chosen ids
         * through the GoBack label. Outside select mode nothing happens.
         */
        private fun onItemClicked(
            characteristicId: String,
            vocabularyCharacteristicValueId: String,
            isSelectMode: Boolean
        ) {
            if (isSelectMode) {
                publish(
                    Label.GoBack(
                        result = AccountingObjectVocabularyCharacteristicResult(
                            characteristicId = characteristicId,
                            vocabularyCharacteristicValueId = vocabularyCharacteristicValueId
                        )
                    )
                )
            }
        }

        /**
         * runCatching turns a thrown exception into a failed kotlin.Result, which the paginator
         * then reports through onError. Each page asks for 10 items starting at the offset the
         * paginator passes in. For example, a paginator offset of 20 requests items 20 to 29.
         */
        private suspend fun getVocabularyCharacteristics(
            vocabularyCharacteristicId: String? = null,
            offset: Long = 0
        ): kotlin.Result<List<AccountingObjectVocabularyCharacteristicDomain>> =
            kotlin.runCatching {
                vocabularyCharacteristicInteractor.getVocabularyCharacteristics(
                    vocabularyCharacteristicId = vocabularyCharacteristicId ?: "",
                    offset = offset,
                    limit = 10L
                )
            }

        /**
         * The steps run in a set order. The paginator's own position is cleared first, then the
         * end flag, so OnLoadNext is accepted again, and finally the shown list is emptied.
         */
        private suspend fun reset() {
            paginator.reset()
            dispatch(Result.IsListEndReached(false))
            dispatch(Result.VocabularyCharacteristics(emptyList()))
        }

        /**
         * The throwable is turned into display text by errorInteractor and sent to the view as an
         * Error label.
         */
        override fun handleError(throwable: Throwable) {
            publish(Label.Error(errorInteractor.getTextMessage(throwable)))
        }
    }

    /**
     * These are the executor's internal messages to the reducer. Each one carries the new value
     * for a single State field.
     */
    sealed class Result {
        data class Loading(val isLoading: Boolean) : Result()
        data class VocabularyCharacteristics(val characteristics: List<AccountingObjectVocabularyCharacteristicDomain>) :
            Result()

        data class IsListEndReached(val isListEndReached: Boolean) : Result()
    }
}
