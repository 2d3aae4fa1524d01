package ru.ixvelin.union.documentCreate

import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.ixvelin.union.documentCreate.domain.DocumentAccountingObjectManager
import ru.ixvelin.union.documentCreate.domain.DocumentCreateInteractor

object DocumentCreateModule {

    val DOCUMENTCREATE_VIEW_MODEL_QUALIFIER = named("DOCUMENTCREATE_VIEW_MODEL")

    val module = module {
        // Also used by transit, mountings and the PIN sheet.
        factory { DocumentCreateInteractor(get(), get()) }
        factory { DocumentAccountingObjectManager(get(), get()) }
    }
}
