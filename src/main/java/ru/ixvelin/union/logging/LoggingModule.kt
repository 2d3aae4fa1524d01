/*
 * Koin factory, so each injection gets a new LoggingInteractor bound to the Android application.
 */
package ru.ixvelin.union.logging

import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module
import ru.ixvelin.union.logging.domain.LoggingInteractor

object LoggingModule {

    val module = module {
        factory { LoggingInteractor(androidApplication()) }
    }

}
