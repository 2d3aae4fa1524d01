/*
 * Registers the terminal info repository in Koin, built from two injected dependencies.
 */
package ru.ixvelin.union.terminalInfo

import org.koin.dsl.module

object TerminalInfoModule {
    val module = module {

        factory<TerminalInfoRepository> { TerminalInfoRepositoryImpl(get(), get()) }
    }
}
