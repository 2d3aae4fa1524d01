/*
 * Registers the document card in Koin. The view model asks for a DocumentCreateStore, passing the
 * fragment's documentCreateArguments. The factory below answers that by building a
 * DocumentCreateStoreFactory and calling create().
 */
package ru.ixvelin.union.documentCreate

import com.pritatro.core.base.BaseViewModel
import com.pritatro.core.mvi.defaultStoreFactory
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.ixvelin.union.documentCreate.domain.DocumentAccountingObjectManager
import ru.ixvelin.union.documentCreate.domain.DocumentCreateInteractor
import ru.ixvelin.union.documentCreate.presentation.store.DocumentCreateArguments
import ru.ixvelin.union.documentCreate.presentation.store.DocumentCreateStore
import ru.ixvelin.union.documentCreate.presentation.store.DocumentCreateStoreFactory
import ru.ixvelin.union.documentCreate.presentation.view.DocumentCreateComposeFragmentArgs

object DocumentCreateModule {

    /**
     * Fragments must look the card's view model up by this same qualifier.
     */
    val DOCUMENTCREATE_VIEW_MODEL_QUALIFIER = named("DOCUMENTCREATE_VIEW_MODEL")

    val module = module {
        // Reads its first parameter as the fragment's navigation args, so the view model must be
        // requested with them.
        viewModel(DOCUMENTCREATE_VIEW_MODEL_QUALIFIER) { (args: DocumentCreateComposeFragmentArgs) ->
            BaseViewModel(get<DocumentCreateStore> { parametersOf(args.documentCreateArguments) })
        }

        // Also used by transit, mountings and the PIN sheet.
        factory { DocumentCreateInteractor(get(), get(), get()) }
        // Being factories, both give a new instance on every get.
        factory { DocumentAccountingObjectManager(get(), get(), get()) }

        // It needs the arguments passed with parametersOf, as the view model does. All other
        // dependencies are resolved from Koin at that moment, so each card gets its own store.
        factory { (arguments: DocumentCreateArguments) ->
            DocumentCreateStoreFactory(
                storeFactory = defaultStoreFactory(),
                coreDispatchers = get(),
                documentCreateArguments = arguments,
                documentCreateInteractor = get(),
                documentAccountingObjectManager = get(),
                errorInteractor = get(),
                systemSettingsRepository = get(),
                moduleSettingsInteractor = get(),
                unionPermissionsInteractor = get(),
                readerManager = get(),
                scannerManager = get(),
                bluetoothDevicesManager = get(),
                employeeDetailInteractor = get()
            ).create()
        }
    }
}
