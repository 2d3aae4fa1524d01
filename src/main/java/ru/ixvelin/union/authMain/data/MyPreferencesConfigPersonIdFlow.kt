package ru.ixvelin.union.authMain.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

// Maps stored preferences to the saved person id, or null when none is stored.
class MyPreferencesConfigPersonIdFlow(private val source: Flow<Preferences>, private val repository: AuthMainRepositoryImpl):
    Flow<String?> {
    /**
     * Nothing is cached here: each collect subscribes to the source anew and maps every snapshot.
     */
    override suspend fun collect(collector: FlowCollector<String?>) {
        source.collect(MyPreferencesConfigPersonIdCollector(collector,repository))
    }

}
