package ru.ixvelin.union.accountingObjects

import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.ixvelin.union.accountingObjects.data.AccountingObjectRepositoryImpl
import ru.ixvelin.union.accountingObjects.domain.dependencies.AccountingObjectRepository

object AccountingObjectModule {

    val ACCOUNTING_OBJECT_VIEW_MODEL_QUALIFIER = named("ACCOUNTING_OBJECT_VIEW_MODEL_QUALIFIER")

    val module = module {
        factory<AccountingObjectRepository> {
            AccountingObjectRepositoryImpl(
                syncApi = get(),
                isOnlineModeUseCase = get(),
                accountingObjectCardSettingsRepository = get()
            )
        }
    }
}
