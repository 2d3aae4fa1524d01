/*
 * Defines the Koin bindings for the accounting object additional fields screen. The fragment
 * arguments flow from the view model definition through parametersOf into the store definition.
 * That definition passes only their vocabularyAdditionalFieldsArguments to the store factory. The
 * store factory also receives the interactor, which is built on the repository. Repository,
 * interactor and store are all factories, so each resolution builds a new instance. The resulting
 * store lives inside the qualified BaseViewModel.
 */
package ru.ixvelin.union.accountingObjectAdditionalFields

import com.pritatro.core.base.BaseViewModel
import com.pritatro.core.mvi.defaultStoreFactory
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.ixvelin.union.accountingObjectAdditionalFields.data.AccountingObjectAdditionalFieldsRepositoryImpl
import ru.ixvelin.union.accountingObjectAdditionalFields.domain.AccountingObjectAdditionalFieldsInteractor
import ru.ixvelin.union.accountingObjectAdditionalFields.domain.AccountingObjectAdditionalFieldsRepository
import ru.ixvelin.union.accountingObjectAdditionalFields.presentation.store.AccountingObjectAdditionalFieldsStore
import ru.ixvelin.union.accountingObjectAdditionalFields.presentation.store.AccountingObjectAdditionalFieldsStoreFactory
import ru.ixvelin.union.accountingObjectAdditionalFields.presentation.view.AccountingObjectAdditionalFieldsFragmentArgs

object AccountingObjectAdditionalFieldsModule {

    // Declared before the module, whose definitions are built on creation and use it
    val VOCABULARY_ADDITIONAL_FIELDS_VIEW_MODEL_QUALIFIER: StringQualifier =
        named("VOCABULARY_ADDITIONAL_FIELDS_VIEW_MODEL")

    val module: Module = module {
        // The caller must use this qualifier and pass the fragment args as the first parameter,
        // because the lambda destructures them.
        viewModel(VOCABULARY_ADDITIONAL_FIELDS_VIEW_MODEL_QUALIFIER) { (args: AccountingObjectAdditionalFieldsFragmentArgs) ->
            BaseViewModel(get<AccountingObjectAdditionalFieldsStore> { parametersOf(args) })
        }
        // The repository gets an online-mode use case and a sync API, both resolved from other
        // modules.
        factory<AccountingObjectAdditionalFieldsRepository> {
            AccountingObjectAdditionalFieldsRepositoryImpl(
                isOnlineModeUseCase = get(),
                additionalFieldsSyncApi = get()
            )
        }
        factory<AccountingObjectAdditionalFieldsInteractor> {
            AccountingObjectAdditionalFieldsInteractor(
                repository = get(),
                coreDispatchers = get()
            )
        }
        // This can be resolved only with the args parameter, as the view model definition above
        // does with parametersOf(args). The store is built by calling create() on its factory.
        factory<AccountingObjectAdditionalFieldsStore> { (args: AccountingObjectAdditionalFieldsFragmentArgs) ->
            AccountingObjectAdditionalFieldsStoreFactory(
                storeFactory = defaultStoreFactory(),
                coreDispatchers = get(),
                errorInteractor = get(),
                interactor = get(),
                arguments = args.vocabularyAdditionalFieldsArguments
            ).create()
        }
    }
}
