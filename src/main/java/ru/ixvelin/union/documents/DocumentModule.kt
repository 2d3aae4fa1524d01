/*
 * Koin module for the documents list. The view model wraps a DocumentStore resolved with the
 * fragment's arguments, and that store is built from DocumentArguments passed in at resolve time.
 */
package ru.ixvelin.union.documents

import com.pritatro.core.base.BaseViewModel
import com.pritatro.core.mvi.defaultStoreFactory
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.ixvelin.union.documents.data.DocumentRepositoryImpl
import ru.ixvelin.union.documents.domain.DocumentInteractor
import ru.ixvelin.union.documents.domain.DocumentManager
import ru.ixvelin.union.documents.domain.dependencies.DocumentRepository
import ru.ixvelin.union.documents.presentation.store.DocumentArguments
import ru.ixvelin.union.documents.presentation.store.DocumentStore
import ru.ixvelin.union.documents.presentation.store.DocumentStoreFactory
import ru.ixvelin.union.documents.presentation.view.DocumentComposeFragmentArgs

object DocumentModule {

    /**
     * The view model is registered under this qualifier, so a lookup without it will not find it.
     */
    val DOCUMENT_VIEW_MODEL_QUALIFIER = named("DOCUMENT_VIEW_MODEL")

    val module = module {
        // The fragment args are destructured from the parameters, and only their
        // documentComposeFragmentArgs value is forwarded to build the store.
        viewModel(DOCUMENT_VIEW_MODEL_QUALIFIER) { (args: DocumentComposeFragmentArgs) ->
            BaseViewModel(get<DocumentStore> { parametersOf(args.documentComposeFragmentArgs) })
        }

        // As factories, these give a new instance on every get; each constructor argument is
        // resolved by its type.
        factory<DocumentRepository> { DocumentRepositoryImpl(get(), get(), get(), get(), get()) }
        factory { DocumentInteractor(get(), get()) }
        factory { DocumentManager(get(), get()) }

        // create() runs here, so each resolve returns a new DocumentStore rather than the factory.
        factory { (arguments: DocumentArguments) ->
            DocumentStoreFactory(
                storeFactory = defaultStoreFactory(),
                coreDispatchers = get(),
                documentInteractor = get(),
                documentManager = get(),
                errorInteractor = get(),
                arguments = arguments
            ).create()
        }
    }
}
