/*
 * Registers the Koin bindings for creating quick tasks: a view model under a named qualifier, plus
 * factory bindings for the repository, the interactor and the store. Resolving the view model with
 * fragment args first resolves a store built from those args. That store pulls in the interactor,
 * and the interactor pulls in the repository. Because each of these is a factory binding, every
 * view model resolve builds a fresh chain. Every other dependency is resolved by type from the
 * Koin graph through get().
 */
package ru.ixvelin.union.quickTaskCreate

import com.pritatro.core.base.BaseViewModel
import com.pritatro.core.base.CoreDispatchers
import com.pritatro.core.mvi.defaultStoreFactory
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.ixvelin.union.container.domain.ScannerManager
import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.image.domain.ImageInteractor
import ru.ixvelin.union.inventoryLocations.domain.InventoryLocationInteractor
import ru.ixvelin.union.moduleSettings.domain.ModuleSettingsInteractor
import ru.ixvelin.union.quickTaskCreate.data.QuickTaskCreateRepositoryImpl
import ru.ixvelin.union.quickTaskCreate.domain.QuickTaskCreateInteractor
import ru.ixvelin.union.quickTaskCreate.domain.QuickTaskCreateRepository
import ru.ixvelin.union.quickTaskCreate.presentation.store.QuickTasksCreateStore
import ru.ixvelin.union.quickTaskCreate.presentation.store.QuickTasksCreateStoreFactory
import ru.ixvelin.union.quickTaskCreate.presentation.view.QuickTasksCreateFragmentArgs
import ru.ixvelin.union.readingMode.domain.ReadingModeInteractor
import reader.ReaderManager
import org.koin.core.parameter.parametersOf

object QuickTasksCreateModule {

    /**
     * A single shared qualifier object, so the binding and the code that resolves it use the same
     * name; a lookup without this qualifier will not match this view model definition.
     */
    val QUICK_TASK_CREATE_VIEW_MODEL_QUALIFIER = named("QUICK_TASK_CREATE_VIEW_MODEL")

    val module = module {

        // The view model is bound under this qualifier, so callers must
        // resolve it with the qualifier and pass QuickTasksCreateFragmentArgs as the first
        // parameter.
        viewModel(
            qualifier = QUICK_TASK_CREATE_VIEW_MODEL_QUALIFIER
        ) { (args: QuickTasksCreateFragmentArgs) ->
            val quickTasksCreateStore = get<QuickTasksCreateStore> {
                // Forwards the same fragment args to the store binding below, which destructures
                // them as its first parameter.
                parametersOf(args)
            }

            // The generic view model only wraps the store built just above. Since the store
            // binding is a factory, each view model instance gets its own new store.
            BaseViewModel(quickTasksCreateStore)
        }

        // A factory binding, so each get() builds a new repository; each of its five dependencies
        // is resolved by type from the graph.
        factory<QuickTaskCreateRepository> {
            QuickTaskCreateRepositoryImpl(
                localDataSource = get(),
                quickTasksSyncApi = get(),
                accountingObjectCardSettingsRepository = get(),
                enumsSyncApi = get(),
                isOnlineModeUseCase = get()
            )
        }

        // Also a factory binding; it receives its repository from the binding just above, so each
        // interactor gets its own repository.
        factory<QuickTaskCreateInteractor> {
            QuickTaskCreateInteractor(
                coreDispatchers = get(),
                quickTaskCreateRepository = get(),
                authMainInteractor = get(),
                employeeDetailInteractor = get(),
                accountingObjectRepository = get()
            )
        }

        // Only createQuickTaskArgs is read from the fragment args, and everything else comes from
        // the graph. Calling create() turns the store factory into the actual store that this
        // binding returns.
        factory<QuickTasksCreateStore> { (args: QuickTasksCreateFragmentArgs) ->
            QuickTasksCreateStoreFactory(
                storeFactory = defaultStoreFactory(),
                coreDispatchers = get<CoreDispatchers>(),
                errorInteractor = get<ErrorInteractor>(),
                quickTaskCreateInteractor = get<QuickTaskCreateInteractor>(),
                createQuickTaskArguments = args.createQuickTaskArgs,
                imageInteractor = get<ImageInteractor>(),
                inventoryLocationInteractor = get<InventoryLocationInteractor>(),
                moduleSettingsInteractor = get<ModuleSettingsInteractor>(),
                readerManager = get<ReaderManager>(),
                scannerManager = get<ScannerManager>(),
                readingModeInteractor = get<ReadingModeInteractor>(),
            ).create()
        }

    }

}
