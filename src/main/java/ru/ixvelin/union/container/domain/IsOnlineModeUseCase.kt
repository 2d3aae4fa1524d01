/*
 * Reads the saved settings JSON from preferences on the IO dispatcher, parses it with Moshi and
 * returns the online-mode flag.
 */
package ru.ixvelin.union.container.domain

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

import com.pritatro.core.base.CoreDispatchers
import com.squareup.moshi.Moshi

import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

import ru.ixvelin.union.moduleSettings.domain.entity.AppSettings

class IsOnlineModeUseCase(
    private val moshi: Moshi,
    private val coreDispatchers: CoreDispatchers,
    private val dataStore: DataStore<Preferences>,
    private val appSettingsPreferencesKey: Preferences.Key<String>
) {
    suspend fun execute(): Boolean = withContext(coreDispatchers.io) {
        // Only the first preferences snapshot is read, so the call returns once; a missing key
        // gives null.
        val appSettingsJson = dataStore.data.map {
            it[appSettingsPreferencesKey]
        }.firstOrNull()
        val adapter = moshi.adapter(AppSettings::class.java)
        val appSettings = appSettingsJson?.let { adapter.fromJson(it) }

        // Defaults to false when no settings are stored or the JSON parses to null.
        return@withContext appSettings?.isOnlineMode ?: false
    }
}
