/*
 * Wires the accounting object card into Koin: the view model is registered under a qualifier,
 * takes the fragment's navigation args and asks for a store built with them. The store definition
 * builds its factory from those args and from other bindings, then calls create. The interactor
 * and repository definitions supply what the store factory and the interactor receive. Every
 * definition other than the view model is a factory, so each lookup builds a new instance.
 */
package ru.ixvelin.union.accountingObjectDetail

import com.pritatro.core.base.BaseViewModel
import com.pritatro.core.mvi.defaultStoreFactory
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.ixvelin.union.accountingObjectDetail.data.AccountingObjectDetailRepositoryImpl
import ru.ixvelin.union.accountingObjectDetail.domain.AccountingObjectDetailInteractor
import ru.ixvelin.union.accountingObjectDetail.domain.dependencies.AccountingObjectDetailRepository
import ru.ixvelin.union.accountingObjectDetail.presentation.store.AccountingObjectDetailStore
import ru.ixvelin.union.accountingObjectDetail.presentation.store.AccountingObjectDetailStoreFactory
import ru.ixvelin.union.accountingObjectDetail.presentation.view.AccountingObjectDetailComposeFragmentArgs

object AccountingObjectDetailModule {

    /**
     * Fragments must request the view model with this qualifier; a lookup without it does not
     * match this definition.
     */
    val ACCOUNTING_OBJECT_DETAIL_VIEW_MODEL_QUALIFIER = named("ACCOUNTING_OBJECT_DETAIL_VIEW_MODEL")

    val module = module {
        // The args come from the caller's parametersOf and are passed on unchanged, because the
        // store definition below reads its arguments from them.
        viewModel(ACCOUNTING_OBJECT_DETAIL_VIEW_MODEL_QUALIFIER) { (args: AccountingObjectDetailComposeFragmentArgs) ->
            BaseViewModel(get<AccountingObjectDetailStore> { parametersOf(args) })
        }

        factory<AccountingObjectDetailRepository> {
            AccountingObjectDetailRepositoryImpl(
                accountingObjectSyncApi = get(),
                additionalFieldSyncApi = get(),
                characteristicSyncApi = get(),
                imageRepository = get(),
                isOnlineModeUseCase = get(),
                imageSyncApi = get(),
                controlIndicatorDao = get(),
                indicatorDao = get(),
                indicatorHistoryDao = get(),
                measurementUnitsDao = get()
            )
        }

        factory {
            AccountingObjectDetailInteractor(repository = get(), coreDispatchers = get(), printJobApi = get(), authMainInteractor = get())
        }

        // This definition needs the fragment args as a parameter, and only
        // accountingObjectDetailArguments is taken from them.
        factory<AccountingObjectDetailStore> { (args: AccountingObjectDetailComposeFragmentArgs) ->
            AccountingObjectDetailStoreFactory(
                storeFactory = defaultStoreFactory(),
                coreDispatchers = get(),
                interactor = get(),
                accountingObjectDetailArguments = args.accountingObjectDetailArguments,
                errorInteractor = get(),
                unionPermissionsInteractor = get(),
                imageInteractor = get(),
                readerManager = get(),
                scannerManager = get()
            ).create()
        }
    }
}
