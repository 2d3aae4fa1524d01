/*
 * Registers the employee detail screen in Koin. The fragment args are passed as a parameter when
 * the view model is resolved, and parametersOf forwards them to the store definition. There, the
 * store factory takes the EmployeeDetailArguments out of them and loads through the interactor and
 * EmployeeDetailRepositoryImpl.
 */
package ru.ixvelin.union.employeeDetail

import com.pritatro.core.base.BaseViewModel
import com.pritatro.core.mvi.defaultStoreFactory
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.ixvelin.union.employeeDetail.data.EmployeeDetailRepositoryImpl
import ru.ixvelin.union.employeeDetail.domain.EmployeeDetailInteractor
import ru.ixvelin.union.employeeDetail.domain.dependencies.EmployeeDetailRepository
import ru.ixvelin.union.employeeDetail.presentation.store.EmployeeDetailStore
import ru.ixvelin.union.employeeDetail.presentation.store.EmployeeDetailStoreFactory
import ru.ixvelin.union.employeeDetail.presentation.view.EmployeeDetailComposeFragmentArgs

object EmployeeDetailModule {

    val EMPLOYEE_DETAIL_VIEW_MODEL_QUALIFIER = named("EMPLOYEE_DETAIL_VIEW_MODEL")

    val module = module {
        // The view model is resolved with the fragment args as its one parameter, which it passes
        // on unchanged to the store.
        viewModel(EMPLOYEE_DETAIL_VIEW_MODEL_QUALIFIER) { (args: EmployeeDetailComposeFragmentArgs) ->
            BaseViewModel(get<EmployeeDetailStore> { parametersOf(args) })
        }

        factory<EmployeeDetailRepository> {
            // Built again on each resolution.
            EmployeeDetailRepositoryImpl(employeeSyncApi = get(), isOnlineModeUseCase = get())
        }

        factory { EmployeeDetailInteractor(repository = get(), coreDispatchers = get()) }

        // A new store on every request, tied to the employee named in the given args.
        factory<EmployeeDetailStore> { (args: EmployeeDetailComposeFragmentArgs) ->
            EmployeeDetailStoreFactory(
                storeFactory = defaultStoreFactory(),
                coreDispatchers = get(),
                employeeDetailInteractor = get(),
                arguments = args.employeeDetailComposeFragmentArgs,
                errorInteractor = get()
            ).create()
        }
    }
}
