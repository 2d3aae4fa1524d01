/*
 * Registers the count sheet's view model and store with Koin. The view model takes the sheet's
 * Bundle, reads the arguments from it and passes them as a parameter to the store factory, which
 * builds a store seeded from those arguments.
 */
package ru.ixvelin.union.selectCount

import android.os.Bundle
import com.pritatro.core.base.BaseViewModel
import com.pritatro.core.mvi.defaultStoreFactory
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.ixvelin.union.selectCount.presentation.store.SelectCountArguments
import ru.ixvelin.union.selectCount.presentation.store.SelectCountStore
import ru.ixvelin.union.selectCount.presentation.store.SelectCountStoreFactory

object SelectCountModule {

    val SELECT_COUNT_VIEW_MODEL_QUALIFIER = named("SELECT_COUNT_VIEW_MODEL")

    val module = module {
        // The opener puts the arguments under "select count arg" in the sheet's Bundle.
        viewModel(SELECT_COUNT_VIEW_MODEL_QUALIFIER) { (bundle: Bundle) ->
            @Suppress("DEPRECATION")
            BaseViewModel(get<SelectCountStore> { parametersOf(bundle.getParcelable<SelectCountArguments>("select count arg")) })
        }

        // A factory, not a single, so each view model gets its own store with its own id and
        // count.
        factory { (arguments: SelectCountArguments) ->
            SelectCountStoreFactory(
                storeFactory = defaultStoreFactory(),
                coreDispatchers = get(),
                arguments = arguments
            ).create()
        }
    }
}
