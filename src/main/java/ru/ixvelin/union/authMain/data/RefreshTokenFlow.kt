package ru.ixvelin.union.authMain.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

// Maps stored preferences to the refresh token, or an empty string when none is stored.
class RefreshTokenFlow(
        private val source: kotlinx.coroutines.flow.Flow<androidx.datastore.preferences.core.Preferences>,
        private val repository: AuthMainRepositoryImpl
    ) : Flow<String> {
        /**
         * The flow type is non-null, so a missing token reaches callers as an empty string and
         * should be tested with isEmpty, not null.
         */
        override suspend fun collect(collector: FlowCollector<String>) {
            source.collect(RefreshTokenCollector(collector,repository))
        }

    }
