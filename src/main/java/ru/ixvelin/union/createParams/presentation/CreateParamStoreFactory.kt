/*
 * Builds the create-parameter store and the executor that handles its intents. The store's initial
 * state comes from the parameter type in the screen arguments, it is bootstrapped with Unit, and
 * its executor runs on the immediate UI dispatcher. An edit is passed to the interactor, and the
 * returned list is dispatched as a Result for the reducer. A create tap builds the parameter from
 * the current state. It then either goes back with the parameter or loads the stored malfunction
 * and opens its detail.
 */
package ru.ixvelin.union.createParams.presentation

import com.arkivanov.mvikotlin.core.store.Executor
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.pritatro.core.base.BaseExecutor
import com.pritatro.core.base.CoreDispatchers
import ru.ixvelin.union.createParams.domain.CreateParamArguments
import ru.ixvelin.union.createParams.domain.ParamsCteateInteractor
import ru.ixvelin.union.filter.domain.entity.CatalogType
import ru.ixvelin.union.malfunctions.domain.MalfunctionInteractor

class CreateParamStoreFactory(
    private val storeFactory: StoreFactory,
    private val coreDispatchers: CoreDispatchers,
    private val createParamArguments: CreateParamArguments,
    private val paramCreateInteractor: ParamsCteateInteractor,
    private val malfunctionInteractor: MalfunctionInteractor
) {

    /**
     * The anonymous object delegates every Store member to the store built by storeFactory, which
     * gives that store the CreateParamStore type. The executor is supplied as a function
     * reference.
     */
    fun create(): CreateParamStore = object :
        CreateParamStore,
        Store<CreateParamStore.Intent, CreateParamStore.State, CreateParamStore.Label> by storeFactory.create(
            name = "CreateParamStore",
            initialState = CreateParamStore.State(
                labelId = createParamArguments.paramType.labelId,
                params = createParamArguments.paramType.params
            ),
            bootstrapper = SimpleBootstrapper(Unit),
            executorFactory = ::createExecutor,
            reducer = ReducerImpl
        ) {}

    /**
     * Each call returns a new executor instance.
     */
    private fun createExecutor(): Executor<CreateParamStore.Intent, Unit, CreateParamStore.State, Result, CreateParamStore.Label> {
        return CreateParamExecutor()
    }

    /**
     * This is an inner class so that the executor can read the factory's arguments, interactors
     * and dispatchers.
     */
    private inner class CreateParamExecutor :
        BaseExecutor<CreateParamStore.Intent, Unit, CreateParamStore.State, Result, CreateParamStore.Label>(
            context = coreDispatchers.uiImmediate
        ) {

        override suspend fun executeIntent(
            intent: CreateParamStore.Intent,
            getState: () -> CreateParamStore.State
        ) {
            when (intent) {
                CreateParamStore.Intent.OnBackClicked -> {
                    // A back tap returns without a result.
                    publish(CreateParamStore.Label.GoBack())
                }

                // The parameter list is read from getState() when the tap is handled, so edits
                // dispatched earlier are included in what gets created.
                CreateParamStore.Intent.OnCreateClicked -> catchException {
                    val paramDomain = paramCreateInteractor.createParam(
                        paramType = createParamArguments.paramType,
                        params = getState().params
                    )

                    // When the source screen is quick tasks, the created parameter is handed back
                    // to the caller. Every other source opens the malfunction detail screen
                    // instead.
                    when (createParamArguments.sourceScreen) {
                        CatalogType.QuickTasks -> {
                            publish(CreateParamStore.Label.GoBack(paramDomain))
                        }

                        else -> {
                            // With a null id or no stored malfunction nothing is published, so the screen stays open.
                            paramDomain.id?.let { malfunctionInteractor.getMalfunction(it) }?.let {
                                publish(
                                    CreateParamStore.Label.ShowDetail(
                                        paramType = createParamArguments.paramType,
                                        malfunctionDomain = it
                                    )
                                )
                            }
                        }
                    }
                }

                is CreateParamStore.Intent.OnParamChanged -> {
                    // The interactor receives the current list together with the changed entry and
                    // returns the list that should replace it.
                    val paramDomains = paramCreateInteractor.changeCreateParam(
                        params = getState().params,
                        param = intent.param
                    )
                    // An edit only changes state through the reducer and publishes no label.
                    dispatch(Result.Params(paramDomains))
                }
            }
        }
    }
}
