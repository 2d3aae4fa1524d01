/*
 * Builds the auth container store. Its executor turns each intent into an AlertType message, and
 * the reducer stores that message as the dialog on screen. A denied permission asks the interactor
 * which dialog fits the device. Confirming publishes the label for the matching grant path and
 * then clears the dialog, while dismissing only clears it.
 */
package ru.ixvelin.union.authContainer.presentation.store

import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.pritatro.core.base.BaseExecutor
import com.pritatro.core.base.CoreDispatchers
import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.authContainer.domain.AuthContainerInteractor
import ru.ixvelin.union.authContainer.presentation.store.AuthContainerStore.Intent
import ru.ixvelin.union.authContainer.presentation.store.AuthContainerStore.Label
import ru.ixvelin.union.authContainer.presentation.store.AuthContainerStore.State
import ru.ixvelin.union.authContainer.presentation.view.AuthContainerArguments

class AuthContainerStoreFactory(
    private val storeFactory: StoreFactory,
    private val coreDispatchers: CoreDispatchers,
    private val interactor: AuthContainerInteractor,
    private val authContainerArguments: AuthContainerArguments
) {

    /**
     * The initial state copies isShowBackButton from the arguments. No later message changes it,
     * because the reducer only sets dialogType.
     */
    fun create(): AuthContainerStore =
        object : AuthContainerStore, Store<Intent, State, Label> by storeFactory.create(
            name = "AuthContainerStore",
            initialState = State(isShowBackButton = authContainerArguments.isShowBackButton),
            executorFactory = ::AuthContainerExecutor,
            reducer = ReducerImpl
        ) {}

    private inner class AuthContainerExecutor :
        BaseExecutor<Intent, Nothing, State, AlertType, Label>(coreDispatchers.uiImmediate) {

        override suspend fun executeIntent(intent: Intent, getState: () -> State) {
            when (intent) {
                Intent.OnPermissionsDenied -> dispatch(interactor.getPermissionsDialogType())
                Intent.OnDialogConfirmed -> {
                    // The confirm button of each dialog leads to the place where its permission
                    // is granted.
                    publish(if (getState().dialogType == AlertType.PERMISSIONS) Label.OpenAppSettings else Label.RequestPermissions)
                    // This must stay after the publish line. If NONE were dispatched first,
                    // getState would already read NONE there, and every confirm would publish
                    // RequestPermissions; for example, PERMISSIONS would no longer lead to
                    // OpenAppSettings.
                    dispatch(AlertType.NONE)
                }
                Intent.OnDialogDismissed -> dispatch(AlertType.NONE)
            }
        }
    }

    private object ReducerImpl : Reducer<State, AlertType> {
        override fun State.reduce(msg: AlertType): State = copy(dialogType = msg)
    }
}
