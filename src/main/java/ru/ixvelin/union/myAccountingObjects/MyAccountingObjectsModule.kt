/*
 * Registers the Koin definitions for the my-accounting-objects screen. The qualified view-model
 * definition resolves the store, and the store is built by MyAccountingObjectStoreFactory from
 * shared dependencies and then create(). All three are factory definitions, so each lookup makes
 * fresh instances and nothing is shared between screens.
 */
package ru.ixvelin.union.myAccountingObjects

import com.pritatro.core.base.BaseViewModel
import com.pritatro.core.base.CoreDispatchers
import com.pritatro.core.mvi.defaultStoreFactory
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.ixvelin.union.accountingObjects.domain.AccountingObjectInteractor
import ru.ixvelin.union.authMain.domain.AuthMainInteractor
import ru.ixvelin.union.documents.domain.DocumentManager
import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.myAccountingObjects.domain.MyObjectsInteractor
import ru.ixvelin.union.myAccountingObjects.presentation.MyAccountingObjectStoreFactory
import ru.ixvelin.union.myAccountingObjects.presentation.MyAccountingObjectsStore

object MyAccountingObjectsModule {

    val MY_ACCOUNTING_OBJECTS_VIEW_MODEL_QUALIFIER: StringQualifier = named("MY_ACCOUNTING_OBJECTS_QUALIFIER")

    val module: Module = module {

        // The fragment finds this view model by name through the qualifier, and each lookup wraps
        // a newly created store.
        factory(MY_ACCOUNTING_OBJECTS_VIEW_MODEL_QUALIFIER) {
            BaseViewModel(get<MyAccountingObjectsStore>())
        }
        factory { MyObjectsInteractor() }
        // The type of this definition is inferred from what create() returns, so it must be
        // MyAccountingObjectsStore for the get above to resolve. The dependencies it pulls in are
        // not defined in this module.
        factory {
            MyAccountingObjectStoreFactory(
                defaultStoreFactory(),
                get<CoreDispatchers>(),
                get<ErrorInteractor>(),
                get<AccountingObjectInteractor>(),
                get<AuthMainInteractor>(),
                get<MyObjectsInteractor>(),
                get<DocumentManager>()
            ).create()
        }
    }
}
