/*
 * Registers the employee list in Koin: the view model wraps an EmployeeStore built by
 * EmployeeStoreFactory, which pages through EmployeeRepositoryImpl. The repository and the store
 * are factory definitions, so each resolution builds new ones.
 */
package ru.ixvelin.union.employees

import com.pritatro.core.base.BaseViewModel
import com.pritatro.core.mvi.defaultStoreFactory
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.ixvelin.union.employees.presentation.store.EmployeeStore
import ru.ixvelin.union.employees.presentation.store.EmployeeStoreFactory
import ru.ixvelin.union.employees.data.EmployeeRepositoryImpl
import ru.ixvelin.union.employees.domain.dependencies.EmployeeRepository

object EmployeeModule {

    val EMPLOYEE_VIEW_MODEL_QUALIFIER = named("EMPLOYEE_VIEW_MODEL")

    val module = module {
        viewModel(EMPLOYEE_VIEW_MODEL_QUALIFIER) {
            // Each view model resolves its own new store.
            BaseViewModel(get<EmployeeStore>())
        }

        factory<EmployeeRepository> {
            EmployeeRepositoryImpl(
                coreDispatchers = get(),
                employeeSyncApi = get(),
                isOnlineModeUseCase = get()
            )
        }

        // Each resolution calls create() again, so no two view models share a store.
        factory<EmployeeStore> {
            EmployeeStoreFactory(
                storeFactory = defaultStoreFactory(),
                coreDispatchers = get(),
                employeeRepository = get(),
                errorInteractor = get()
            ).create()
        }
    }
}
