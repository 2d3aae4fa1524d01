/*
 * Registers the Koin bindings for the object info screen. A qualified view model reads the
 * arguments from its Bundle, asks Koin for a store built from them, and wraps that store in a
 * BaseViewModel.
 */
package ru.ixvelin.union.accountingObjectInfo

import android.os.Bundle
import com.pritatro.core.base.BaseViewModel
import com.pritatro.core.mvi.defaultStoreFactory
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.ixvelin.union.accountingObjectInfo.presentation.store.AccountingObjectInfoArguments
import ru.ixvelin.union.accountingObjectInfo.presentation.store.AccountingObjectInfoStore
import ru.ixvelin.union.accountingObjectInfo.presentation.store.AccountingObjectInfoStoreFactory

object AccountingObjectInfoModule {

    val ACCOUNTINGOBJECTINFO_VIEW_MODEL_QUALIFIER =
        named("ACCOUNTINGOBJECTINFO_VIEW_MODEL")

    val module = module {
        // Callers must pass the Bundle as the first parameter and request this exact qualifier, or
        // Koin will not match this definition.
        viewModel(ACCOUNTINGOBJECTINFO_VIEW_MODEL_QUALIFIER) { (bundle: Bundle) ->
            val store: AccountingObjectInfoStore = get {
                parametersOf(
                    bundle.getParcelable<AccountingObjectInfoArguments>("ACCOUNTING_OBJECT_INFO_ARGUMENTS")
                )
            }

            BaseViewModel(store)
        }

        // Being a factory, each lookup builds a new store; the dispatchers and the error
        // interactor come from other Koin definitions.
        factory<AccountingObjectInfoStore> { (args: AccountingObjectInfoArguments) ->
            AccountingObjectInfoStoreFactory(
                storeFactory = defaultStoreFactory(),
                coreDispatchers = get(),
                arguments = args,
                errorInteractor = get()
            ).create()
        }
    }

}
