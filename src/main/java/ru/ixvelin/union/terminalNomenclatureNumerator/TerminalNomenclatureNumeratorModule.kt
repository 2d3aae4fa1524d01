/*
 * Registers the nomenclature numerator repository in Koin as a factory, so each injection gets a
 * new instance.
 */
package ru.ixvelin.union.terminalNomenclatureNumerator

import com.pritatro.core.base.CoreDispatchers
import org.koin.dsl.module
import ru.ixvelin.union.terminalNomenclatureNumerator.data.TerminalNomenclatureNumeratorRepositoryImpl
import ru.ixvelin.union.terminalNomenclatureNumerator.domain.TerminalNomenclatureNumeratorRepository

object TerminalNomenclatureNumeratorModule {
    val module = module {

        factory<TerminalNomenclatureNumeratorRepository> {
            TerminalNomenclatureNumeratorRepositoryImpl(
                get(),
                get<CoreDispatchers>(),
                get()
            )
        }
    }
}
