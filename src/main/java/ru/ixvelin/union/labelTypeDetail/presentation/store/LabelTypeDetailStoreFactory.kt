/*
 * Builds the label type detail store on MVIKotlin. The executor supplies load, the back handling
 * and the error label to the shared detail executor, and the reducer folds its loading and item
 * results into State. The bootstrapper sends a single Unit action at start.
 */
package ru.ixvelin.union.labelTypeDetail.presentation.store

import com.arkivanov.mvikotlin.core.store.Executor
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.pritatro.core.base.CoreDispatchers
import ru.ixvelin.union.common.DetailExecutor
import ru.ixvelin.union.common.DetailResult
import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.labelTypeDetail.domain.dependencies.LabelTypeDetailRepository
import ru.ixvelin.union.labelTypeDetail.domain.entity.LabelTypeDetailDomain
import ru.ixvelin.union.labelTypeDetail.presentation.store.LabelTypeDetailStore.Intent
import ru.ixvelin.union.labelTypeDetail.presentation.store.LabelTypeDetailStore.Label
import ru.ixvelin.union.labelTypeDetail.presentation.store.LabelTypeDetailStore.State

class LabelTypeDetailStoreFactory(
    private val storeFactory: StoreFactory,
    private val coreDispatchers: CoreDispatchers,
    private val labelTypeDetailRepository: LabelTypeDetailRepository,
    private val arguments: LabelTypeDetailArguments,
    private val errorInteractor: ErrorInteractor,
) {

    /**
     * Delegation gives the LabelTypeDetailStore type with no added behavior.
     */
    fun create(): LabelTypeDetailStore =
        object : LabelTypeDetailStore, Store<Intent, State, Label> by storeFactory.create(
            name = "LabelTypeDetailStore",
            initialState = State(),
            executorFactory = ::createExecutor,
            bootstrapper = SimpleBootstrapper(Unit),
            reducer = ReducerImpl
        ) {}

    private fun createExecutor(): Executor<Intent, Unit, State, DetailResult<LabelTypeDetailDomain>, Label> = LabelTypeDetailExecutor()

    /**
     * Hands the immediate UI dispatcher and the error interactor to the base detail executor.
     */
    private inner class LabelTypeDetailExecutor :
        DetailExecutor<Intent, State, Label, LabelTypeDetailDomain>(coreDispatchers.uiImmediate, errorInteractor) {

        // Uses the id fixed when the store was built, so showing another label type needs a new
        // store.
        override suspend fun load() = labelTypeDetailRepository.getLabelTypeById(arguments.id)

        override suspend fun executeIntent(intent: Intent, getState: () -> State) {
            when (intent) {
                // Back publishes GoBack directly, because this screen has no search to close.
                Intent.OnBackClicked -> publish(Label.GoBack)
            }
        }

        // The base executor builds error labels through this method.
        override fun errorLabel(message: String) = Label.Error(message)
    }

    private object ReducerImpl : Reducer<State, DetailResult<LabelTypeDetailDomain>> {
        /**
         * Loading sets only the flag, and Item replaces the whole detail. The when covers both
         * result types.
         */
        override fun State.reduce(result: DetailResult<LabelTypeDetailDomain>): State =
            when (result) {
                is DetailResult.Loading -> copy(isLoading = result.isLoading)
                is DetailResult.Item -> copy(item = result.item)
            }
    }
}
