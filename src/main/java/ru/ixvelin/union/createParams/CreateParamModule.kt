/*
 * Koin module wiring the create-param screen. The fragment's ParamCreateFragmentArgs go to the
 * view-model definition as a parameter and are passed on to the store definition. That definition
 * builds the store from args.createParamArgs plus the resolved interactors.
 */
package ru.ixvelin.union.createParams

import com.pritatro.core.base.BaseViewModel
import com.pritatro.core.mvi.defaultStoreFactory
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.ixvelin.union.createParams.data.CreateParamsRepositoryImpl
import ru.ixvelin.union.createParams.domain.CreateParamsRepository
import ru.ixvelin.union.createParams.domain.ParamsCteateInteractor
import ru.ixvelin.union.createParams.presentation.CreateParamStore
import ru.ixvelin.union.createParams.presentation.CreateParamStoreFactory
import ru.ixvelin.union.createParams.presentation.ParamCreateFragmentArgs

object CreateParamModule {

  /**
   * The fragment has to look up the view model with this same qualifier, or the qualified
   * definition below will not match.
   */
  val  CREATE_PARAM_VIEW_MODEL_QUALIFIER = named("CREATE_PARAM_VIEW_MODEL")

    val module = module {
        // Callers must supply the args with parametersOf. The lambda destructures the first
        // parameter.
        viewModel(qualifier = CREATE_PARAM_VIEW_MODEL_QUALIFIER) { (args: ParamCreateFragmentArgs) ->
            BaseViewModel(
                store = get<CreateParamStore>{
                    // The args are forwarded because the CreateParamStore factory destructures
                    // them too and cannot resolve without a parameter.
                    parametersOf(args)
                }
            )
        }

        // Declared as a factory, so every get() builds a new interactor.
        factory<ParamsCteateInteractor> {
            ParamsCteateInteractor(
                coreDispatchers = get(),
                authMainInteractor = get(),
                createParamsRepository = get()
            )
        }
        factory<CreateParamsRepository> {
            CreateParamsRepositoryImpl(
                isOnlineModeUseCase = get(),
                coreDispatchers = get(),
                malfunctionSyncApi = get()
            )
        }
        // Each resolution calls create(), so every view model gets its own store rather than a
        // shared one.
        factory<CreateParamStore> { (args: ParamCreateFragmentArgs) ->
           CreateParamStoreFactory(
               storeFactory = defaultStoreFactory(),
               coreDispatchers = get(),
               createParamArguments = args.createParamArgs,
               paramCreateInteractor = get(),
               malfunctionInteractor = get()
           ).create()
        }
    }
}
