package ru.ixvelin.union.authMain.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

// Maps stored preferences to the saved person id, or null when none is stored.
class PersonIdFlow(private val source: Flow<Preferences>, private val repository: AuthMainRepositoryImpl):
    Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        // Each collect re-collects the source and emits once per Preferences snapshot, repeats
        // included.
        source.collect(PersonIdCollector(collector,repository))
    }

}
