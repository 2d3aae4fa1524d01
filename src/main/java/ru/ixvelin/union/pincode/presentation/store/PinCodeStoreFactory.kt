/*
 * Builds an MVIKotlin store for a pin-code screen that checks an entered pin and, if it is valid,
 * conducts the document given in the arguments. Intents go to PinCodeExecutor, which asks
 * PinCodeInteractor to validate the pin and then calls the document interactor and the
 * accounting-object manager. The executor dispatches Result values that ReducerImpl folds into
 * PinCodeStore.State, and it publishes labels that either go back with a PinCodeResult or carry an
 * error text.
 */
package ru.ixvelin.union.pincode.presentation.store

import com.arkivanov.mvikotlin.core.store.Executor
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.pritatro.core.base.BaseExecutor
import com.pritatro.core.base.CoreDispatchers
import ru.ixvelin.union.R
import ru.ixvelin.union.documentCreate.domain.DocumentAccountingObjectManager
import ru.ixvelin.union.documentCreate.domain.DocumentCreateInteractor
import ru.ixvelin.union.documents.domain.entity.DocumentTypeDomain
import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.manual.getMolId
import ru.ixvelin.union.pincode.domain.PinCodeInteractor
import ru.ixvelin.union.pincode.domain.entity.PinCodeState
import ru.ixvelin.union.pincode.domain.entity.PinCodeType

internal class PinCodeStoreFactory(
    private val storeFactory: StoreFactory,
    private val coreDispatchers: CoreDispatchers,
    private val pinCodeArguments: PinCodeArguments,
    private val documentAccountingObjectManager: DocumentAccountingObjectManager,
    private val documentCreateInteractor: DocumentCreateInteractor,
    private val errorInteractor: ErrorInteractor,
    private val pinCodeInteractor: PinCodeInteractor
) {

    fun create(): PinCodeStore {
        // The store is an anonymous object that delegates to the store built by storeFactory. Only
        // pinCodeType is set in the initial state, so every other field starts at the State
        // defaults.
        return object : PinCodeStore,
            Store<PinCodeStore.Intent, PinCodeStore.State, PinCodeStore.Label> by storeFactory.create(
                name = "PinCodeStore",
                initialState = PinCodeStore.State(
                    pinCodeType = pinCodeArguments.pinCodeType
                ),
                bootstrapper = SimpleBootstrapper(Unit),
                executorFactory = ::createExecutor,
                reducer = ReducerImpl
            ) {}
    }

    private fun createExecutor()
            : Executor<PinCodeStore.Intent, Unit, PinCodeStore.State, Result, PinCodeStore.Label>
        = PinCodeExecutor()

    /**
     * This is an inner class so that it can read the factory's arguments and interactors. It runs
     * on coreDispatchers.uiImmediate.
     */
    inner class PinCodeExecutor :
        BaseExecutor<PinCodeStore.Intent, Unit, PinCodeStore.State, Result, PinCodeStore.Label>(
            coreDispatchers.uiImmediate
        ) {

        // isSuccess is true only when the state is exactly PinCodeState.Success. documentId stays
        // null until conductDocument dispatches one.
        private fun goBack(pinState: PinCodeState, documentId: String?) {
            val result = PinCodeResult(
                isSuccess = pinState == PinCodeState.Success,
                documentId = documentId
            )
            publish(
                PinCodeStore.Label.GoBack(
                    result = result
                )
            )
        }

        override suspend fun executeIntent(
            intent: PinCodeStore.Intent,
            getState: () -> PinCodeStore.State
        ) {
            when (intent) {
                // Cancel reports the current state, so cancelling after a successful conduct still
                // returns isSuccess true together with the new document id.
                PinCodeStore.Intent.OnCancelClicked -> {
                    goBack(
                        pinState = getState().pinCodeState,
                        documentId = getState().documentId
                    )
                }
                is PinCodeStore.Intent.OnOkClicked -> {
                    // The MOL id is taken from the DocumentConduct document before validation, and
                    // it is passed to onValidate with the entered pin.
                    onNewIntent(intent.pinCode, getMolId())
                }
            }
        }

        private suspend fun onNewIntent(
            pinCode: String,
            molId: String?
        ) {
            catchException {
                val isValid = pinCodeInteractor.onValidate(
                    pinCode = pinCode,
                    molId = molId
                )

                // For a rejected pin, loading is cleared and the state becomes an Error holding
                // R.string.pin_code_error. The document is left untouched.
                if (!isValid) {
                    dispatch(Result.Loading(false))
                    dispatch(Result.State(PinCodeState.Error(R.string.pin_code_error)))
                } else {
                    // Loading is switched on before the document work starts. conductDocument
                    // later switches it off again.
                    dispatch(Result.Loading(true))
                    when (pinCodeArguments.pinCodeType) {
                        is PinCodeType.DocumentConduct -> {
                            conductDocument()
                        }
                    }
                }
            }
        }

        // The document is updated first, and only then are its accounting objects changed. If the
        // update throws, the accounting objects are not touched.
        private suspend fun conductDocument() = catchException {
            val document =
                (pinCodeArguments.pinCodeType as PinCodeType.DocumentConduct).document

            val documentId = documentCreateInteractor.updateDocumentForPinCode(
                document = document,
                accountingObjects = document.accountingObjects,
                params = document.params
            )
            documentAccountingObjectManager.changeAccountingObjectsAfterConduct(
                accountingObjects = document.accountingObjects,
                document = document,
                params = document.params
            )

            // The id is dispatched before Success. This means a Success state seen by cancel
            // already has its document id.
            dispatch(Result.DocumentId(documentId))
            dispatch(Result.State(PinCodeState.Success))
            dispatch(Result.Loading(false))
        }

        // For RELOCATION the receiving MOL is used, and for GIVE the recipient. Every other
        // document type yields null.
        private fun getMolId(): String? {
            val document =
                (pinCodeArguments.pinCodeType as PinCodeType.DocumentConduct).document
            return when (document.documentType) {
                DocumentTypeDomain.RELOCATION ->
                    document.params.getMolId(ManualType.MOL_RECEIVING)
                DocumentTypeDomain.GIVE ->
                    document.params.getMolId(ManualType.RECIPIENT)
                else -> null
            }
        }

        // The throwable becomes a user-facing text label, and loading is cleared so the screen
        // leaves its loading state.
        override fun handleError(throwable: Throwable) {
            publish(
                PinCodeStore.Label.Error(
                    errorInteractor.getTextMessage(throwable)
                )
            )
            dispatch(Result.Loading(false))
        }
    }

    /**
     * Each Result replaces exactly one State field and leaves the others as they are.
     */
    private object ReducerImpl : Reducer<PinCodeStore.State, Result> {
        override fun PinCodeStore.State.reduce(result: Result): PinCodeStore.State {
            return when (result) {
                is Result.Loading -> copy(isLoading = result.isLoading)
                is Result.DocumentId -> copy(documentId = result.documentId)
                is Result.State ->
                    copy(pinCodeState = result.pinState)
            }
        }
    }

    /**
     * These are the store's internal results. They flow from the executor to the reducer only.
     */
    sealed class Result {

        data class Loading(val isLoading: Boolean) : Result()

        data class State(val pinState: PinCodeState) : Result()

        data class DocumentId(val documentId: String) : Result()
    }
}
