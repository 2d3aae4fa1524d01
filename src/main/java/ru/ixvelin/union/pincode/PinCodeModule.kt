/*
 * Registers the Koin definitions that build the PIN code screen. The view model definition takes a
 * Bundle, pulls PinCodeArguments from it and asks Koin for a PinCodeStore with them, and the store
 * definition wraps those arguments in a PinCodeStoreFactory and returns its created store.
 */
package ru.ixvelin.union.pincode

import android.os.Bundle

import com.pritatro.core.base.BaseViewModel
import com.pritatro.core.mvi.defaultStoreFactory

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

import ru.ixvelin.union.pincode.domain.PinCodeInteractor
import ru.ixvelin.union.pincode.presentation.store.PinCodeArguments
import ru.ixvelin.union.pincode.presentation.store.PinCodeStore
import ru.ixvelin.union.pincode.presentation.store.PinCodeStoreFactory

object PinCodeModule {

    val PIN_CODE_VIEW_MODEL_QUALIFIER = named("PIN_CODE_VIEW_MODEL")

    val module = module {

        // The Bundle arrives as a Koin parameter, so the argument key read here must match the one
        // the caller writes into it.
        viewModel(PIN_CODE_VIEW_MODEL_QUALIFIER) { (bundle: Bundle) ->
            val store = get<PinCodeStore> { parametersOf(bundle.getParcelable<PinCodeArguments>("pin code argument")) }

            BaseViewModel(
                store = store
            )
        }

        factory {
            PinCodeInteractor(
                coreDispatchers = get(),
                authMainInteractor = get(),
                employeeDetailInteractor = get()
            )
        }

        // A factory definition, so each lookup builds a fresh store from the arguments passed in.
        factory { (arguments: PinCodeArguments) ->
            PinCodeStoreFactory(
                storeFactory = defaultStoreFactory(),
                coreDispatchers = get(),
                pinCodeArguments = arguments,
                documentAccountingObjectManager = get(),
                documentCreateInteractor = get(),
                errorInteractor = get(),
                pinCodeInteractor = get()
            ).create()
        }
    }
}
