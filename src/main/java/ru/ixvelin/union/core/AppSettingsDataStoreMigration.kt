/*
 * Merges the server address and port, which were kept as two separate string preferences, into one
 * AppSettings entry stored as Moshi JSON. DataStore calls shouldMigrate first, then migrate only
 * when it returns true, then cleanUp.
 */
package ru.ixvelin.union.core

import androidx.datastore.core.DataMigration
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey

import com.squareup.moshi.Moshi

import ru.ixvelin.union.moduleSettings.domain.entity.AppSettings
import ru.ixvelin.union.serverConnect.ServerConnectModule

class AppSettingsDataStoreMigration(private val moshi: Moshi) : DataMigration<Preferences> {

  /**
   * Does nothing, because migrate already removes the old keys in the same write.
   */
  override suspend fun cleanUp() {
  }

  override suspend fun migrate(currentData: Preferences): Preferences {
    val data = currentData.asMap()
    val preference = currentData.toMutablePreferences()

    val baseUrlKey = stringPreferencesKey(ServerConnectModule.BASE_URL_PREFERENCE_KEY.value)
    val portKey = stringPreferencesKey(ServerConnectModule.PORT_PREFERENCE_KEY.value)
    val appSettingsKey = stringPreferencesKey(ServerConnectModule.APP_SETTINGS_PREFERENCE_KEY.value)

    // Missing or non-string values become empty strings, so a store with neither key still gets
    // AppSettings with a blank address and port.
    val baseUrl = (data[baseUrlKey] as? String).orEmpty()
    val port = (data[portKey] as? String).orEmpty()

    val json = moshi.adapter(AppSettings::class.java)
      .toJson(
        AppSettings(
          serverAddress = baseUrl,
          port = port
        )
      )
    // The JSON is written before the old keys are removed. Once this entry exists, shouldMigrate
    // returns false and the migration never runs again.
    preference[appSettingsKey] = json
    preference.remove(baseUrlKey)
    preference.remove(portKey)
    return preference.toPreferences()
  }

  override suspend fun shouldMigrate(currentData: Preferences): Boolean {
    // This checks only that the combined key is absent, so a fresh install also migrates and gets
    // empty settings.
    return currentData[stringPreferencesKey(ServerConnectModule.APP_SETTINGS_PREFERENCE_KEY.value)] == null
  }
}
