package ru.ixvelin.union.accountingObjectDetail.presentation.store

import com.arkivanov.mvikotlin.core.store.Executor
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.pritatro.core.base.BaseExecutor
import com.pritatro.core.base.CoreDispatchers
import ru.ixvelin.union.accountingObjectDetail.domain.AccountingObjectDetailInteractor
import ru.ixvelin.union.accountingObjectDetail.domain.entity.AccountingObjectDetailDomain
import ru.ixvelin.union.accountingObjectDetail.presentation.store.AccountingObjectDetailStore.Intent
import ru.ixvelin.union.accountingObjectDetail.presentation.store.AccountingObjectDetailStore.Label
import ru.ixvelin.union.accountingObjectDetail.presentation.store.AccountingObjectDetailStore.State
import ru.ixvelin.union.accountingObjectDetail.presentation.view.DetailInfoView
import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.unionPermissions.domain.UnionPermissionsInteractor
import ru.ixvelin.union.unionPermissions.domain.entity.UnionPermission

class AccountingObjectDetailStoreFactory(
    private val storeFactory: StoreFactory,
    private val coreDispatchers: CoreDispatchers,
    internal val interactor: AccountingObjectDetailInteractor,
    internal val accountingObjectDetailArguments: AccountingObjectDetailArguments,
    internal val errorInteractor: ErrorInteractor,
    private val unionPermissionsInteractor: UnionPermissionsInteractor,
) {

    fun create(): AccountingObjectDetailStore =
        object : AccountingObjectDetailStore, Store<Intent, State, Label> by storeFactory.create(
            name = "AccountingObjectDetailStore",
            initialState = State(accountingObject = AccountingObjectDetailDomain(id = accountingObjectDetailArguments.argument.id)),
            executorFactory = ::createExecutorReference,
            bootstrapper = SimpleBootstrapper(Unit),
            reducer = ReducerImpl
        ) {}

    internal fun createExecutor(): Executor<Intent, Unit, State, Result, Label> = AccountingObjectDetailExecutor()

    inner class AccountingObjectDetailExecutor :
        BaseExecutor<Intent, Unit, State, Result, Label>(coreDispatchers.uiImmediate) {

        override suspend fun executeAction(action: Unit, getState: () -> State) {
            catchException { dispatch(Result.CanUpdate(unionPermissionsInteractor.canUpdate(UnionPermission.ACCOUNTING_OBJECT))) }
            catchException { listenAccountingObject() }
        }

        override suspend fun executeIntent(intent: Intent, getState: () -> State) {
            when (intent) {
                Intent.OnBackClicked -> publish(Label.GoBack)
                Intent.OnWriteOffClicked -> catchException { writeOffClicked(getState().accountingObject, this@AccountingObjectDetailStoreFactory) }
                Intent.OnRepairNeedClicked -> catchException {
                    OnRepairNeedClickedAction(this@AccountingObjectDetailStoreFactory, getState().accountingObject)()
                }
            }
        }

        suspend fun listenAccountingObject() = listenAccountingObject(this, this@AccountingObjectDetailStoreFactory)

        override fun handleError(throwable: Throwable) {
            dispatch(Result.Loading(false))
            publish(Label.Error(errorInteractor.getTextMessage(throwable)))
        }

        internal fun dispatchResult(result: Result) = dispatch(result)

        internal fun publishLabel(label: Label) = publish(label)
    }

    sealed class Result {
        data class Loading(val isLoading: Boolean) : Result()
        data class AccountingObject(val obj: AccountingObjectDetailDomain) : Result()
        data class DetailInfo(val detailInfo: List<DetailInfoView>) : Result()
        data class IsInfoShowed(val isInfoShowed: Boolean) : Result()
        data class CanUpdate(val canUpdate: Boolean) : Result()
    }

    private object ReducerImpl : Reducer<State, Result> {
        override fun State.reduce(result: Result): State =
            when (result) {
                is Result.Loading -> copy(isLoading = result.isLoading)
                is Result.AccountingObject -> copy(accountingObject = result.obj)
                is Result.DetailInfo -> copy(detailInfo = result.detailInfo)
                is Result.IsInfoShowed -> copy(isInfoShowed = result.isInfoShowed)
                is Result.CanUpdate -> copy(canUpdate = result.canUpdate)
            }
    }
}

internal fun AccountingObjectDetailStoreFactory.AccountingObjectDetailExecutor.dispatch(
    result: AccountingObjectDetailStoreFactory.Result
) = dispatchResult(result)

internal fun AccountingObjectDetailStoreFactory.AccountingObjectDetailExecutor.publish(label: Label) = publishLabel(label)
