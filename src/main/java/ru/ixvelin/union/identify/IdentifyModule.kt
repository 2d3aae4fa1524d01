/*
 * Registers the identify feature's view model, interactor and store with Koin. The view model
 * takes the fragment arguments from its parameter holder and forwards them with parametersOf when
 * resolving the store.
 */
package ru.ixvelin.union.identify

import com.pritatro.core.base.BaseViewModel
import com.pritatro.core.base.CoreDispatchers
import com.pritatro.core.mvi.defaultStoreFactory

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

import ru.ixvelin.union.identify.domain.IdentifyInteractor
import ru.ixvelin.union.identify.presentation.store.IdentifyStore
import ru.ixvelin.union.identify.presentation.store.IdentifyStoreFactory
import ru.ixvelin.union.identify.presentation.view.IdentifyComposeFragmentArgs

object IdentifyModule {

    /**
     * The view model must be requested with this same qualifier for Koin to match this definition.
     */
    val IDENTIFY_VIEW_MODEL_QUALIFIER = named("IDENTIFY_VIEW_MODEL")

    val module = module {

        viewModel(IDENTIFY_VIEW_MODEL_QUALIFIER) { holder ->
            val args = holder.get<IdentifyComposeFragmentArgs>()
            BaseViewModel(get<IdentifyStore> { parametersOf(args) })
        }


        factory {
            // factory builds a new interactor on every request, resolving all six dependencies by
            // type.
            IdentifyInteractor(get(), get(), get(), get(), get(), get())
        }

        // This destructures the argument passed through parametersOf above, so the store cannot be
        // resolved without it.
        factory { (args: IdentifyComposeFragmentArgs) ->
            IdentifyStoreFactory(
                defaultStoreFactory(),
                get<CoreDispatchers>(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                args.identifyArguments
            ).create()
        }
    }
}
