/*
 * Registers the vocabulary-characteristic screen's bindings in Koin: a qualified factory wraps the
 * store in a BaseViewModel, and the store factory is resolved with the fragment's navigation args.
 * The repository and interactor factories supply what the store factory pulls in through get().
 * Any resolution of the ViewModel must pass the fragment args as a parameter, because they are
 * forwarded through parametersOf to the store binding, which reads
 * vocabularyCharacteristicArguments from them. Every binding here is a factory, so each resolution
 * builds new instances.
 */
package ru.ixvelin.union.accountingObjectCharacteristic

import com.pritatro.core.base.BaseViewModel
import com.pritatro.core.mvi.defaultStoreFactory
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.core.parameter.parametersOf
import ru.ixvelin.union.accountingObjectCharacteristic.data.AccountingObjectVocabularyCharacteristicRepositoryImpl
import ru.ixvelin.union.accountingObjectCharacteristic.domain.AccountingObjectVocabularyCharacteristicInteractor
import ru.ixvelin.union.accountingObjectCharacteristic.domain.AccountingObjectVocabularyCharacteristicRepository
import ru.ixvelin.union.accountingObjectCharacteristic.presentation.store.AccountingObjectVocabularyCharacteristicStore
import ru.ixvelin.union.accountingObjectCharacteristic.presentation.store.AccountingObjectVocabularyCharacteristicStoreFactory
import ru.ixvelin.union.accountingObjectCharacteristic.presentation.view.AccountingObjectVocabularyCharacteristicFragmentArgs

object AccountingObjectVocabularyCharacteristic {

    /**
     * The ViewModel binding is registered only under this qualifier, so any lookup of it must pass
     * this same qualifier.
     */
    val VOCABULARY_CHARACTERISTIC_VIEW_MODEL_QUALIFIER =
        named("VOCABULARY_CHARACTERISTIC_VIEW_MODEL")

    val module = module {
        factory(qualifier = VOCABULARY_CHARACTERISTIC_VIEW_MODEL_QUALIFIER) { (args: AccountingObjectVocabularyCharacteristicFragmentArgs) ->
            BaseViewModel(
                store = get<AccountingObjectVocabularyCharacteristicStore> { parametersOf(args) },
            )
        }

        // Binds the repository interface to this implementation, so get() calls typed as that
        // interface receive a new RepositoryImpl.
        factory<AccountingObjectVocabularyCharacteristicRepository> {
            AccountingObjectVocabularyCharacteristicRepositoryImpl(
                isOnlineModeUseCase = get(),
                accountingObjectsCharacteristicSyncApi = get()
            )
        }

        factory {
            AccountingObjectVocabularyCharacteristicInteractor(
                repository = get(),
                coreDispatchers = get()
            )
        }

        // Calling create() here means this binding yields the built store, not its factory, and
        // the args parameter has to be supplied by whoever resolves it.
        factory { (args: AccountingObjectVocabularyCharacteristicFragmentArgs) ->
            AccountingObjectVocabularyCharacteristicStoreFactory(
                storeFactory = defaultStoreFactory(),
                coreDispatchers = get(),
                errorInteractor = get(),
                vocabularyCharacteristicInteractor = get(),
                arguments = args.vocabularyCharacteristicArguments
            ).create()
        }
    }

}
