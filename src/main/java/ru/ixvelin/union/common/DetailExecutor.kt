package ru.ixvelin.union.common

import com.pritatro.core.base.BaseExecutor
import ru.ixvelin.union.error.ErrorInteractor
import kotlin.coroutines.CoroutineContext

/**
 * The executor that the reference-book detail stores share: it loads the item when the store starts
 * and shows a failure as an error label.
 */
abstract class DetailExecutor<Intent : Any, State : Any, Label : Any, T : Any>(
    context: CoroutineContext,
    private val errorInteractor: ErrorInteractor
) : BaseExecutor<Intent, Unit, State, DetailResult<T>, Label>(context) {

    protected abstract suspend fun load(): T

    protected abstract fun errorLabel(message: String): Label

    override suspend fun executeAction(action: Unit, getState: () -> State) {
        catchException {
            dispatch(DetailResult.Loading(true))
            dispatch(DetailResult.Item(load()))
            dispatch(DetailResult.Loading(false))
        }
    }

    override fun handleError(throwable: Throwable) {
        dispatch(DetailResult.Loading(false))
        publish(errorLabel(errorInteractor.getTextMessage(throwable)))
    }
}

sealed class DetailResult<out T> {
    data class Loading(val isLoading: Boolean) : DetailResult<Nothing>()
    data class Item<T>(val item: T) : DetailResult<T>()
}
