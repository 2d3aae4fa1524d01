package ru.ixvelin.union.authMain.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RefreshTokenFlow(
    private val upstream: Flow<Preferences>,
    private val repository: AuthMainRepositoryImpl,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // Emits once per preferences snapshot, so an unchanged token repeats; a missing key emits
        // "".
        upstream.collect { outputs ->
            collector.emit(
                outputs[repository.refreshTokenPreferencesKey] ?: ""
            )
        }
    }
}
