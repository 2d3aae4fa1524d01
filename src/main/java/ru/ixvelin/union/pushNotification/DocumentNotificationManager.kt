/*
 * Stores in a preferences DataStore which push notification sections are marked, and exposes them
 * and two integer counters as flows that emit only on change. mark and clear each read, change and
 * write the name set inside one DataStore edit. While no set has been stored, a positive legacy
 * counter makes its section count as marked. The first mark or clear stores the derived set, and
 * from then on the fallback no longer applies.
 */
package ru.ixvelin.union.pushNotification

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

import ru.ixvelin.union.container.domain.IsOnlineModeUseCase
import ru.ixvelin.union.pushNotification.domain.entity.PushNotificationSection

class DocumentNotificationManager(
    private val dataStore: DataStore<Preferences>,
    private val markedSectionsPreferencesKey: Preferences.Key<Set<String>>,
    private val legacyInventoryPushCountPreferencesKey: Preferences.Key<Int>,
    private val legacyBlindInventoryPushCountPreferencesKey: Preferences.Key<Int>,
    private val isOnlineModeUseCase: IsOnlineModeUseCase
) {

    /**
     * Stored names with no matching PushNotificationSection constant make enumValueOf throw and
     * are dropped, so a stored {"OLD"} emits an empty set.
     */
    val markedSections: Flow<Set<PushNotificationSection>> = dataStore.data
        .map { preferences ->
            getMarkedSectionNames(preferences)
                .mapNotNull { value ->
                    try {
                        enumValueOf<PushNotificationSection>(value)
                    } catch (e: Throwable) {
                        null
                    }
                }
                .toSet()
        }
        .distinctUntilChanged()

    /**
     * The per-section push counters that the main menu reads on start; 0 while none is stored.
     */
    val inventoryPushCount: Flow<Int> = pushCount(legacyInventoryPushCountPreferencesKey)
    val blindInventoryPushCount: Flow<Int> = pushCount(legacyBlindInventoryPushCountPreferencesKey)

    /**
     * A one-shot read of the current value that suspends until DataStore delivers its first
     * snapshot.
     */
    suspend fun getInventoryPushCount(): Int = inventoryPushCount.first()

    suspend fun setInventoryPushCount(count: Int) = setPushCount(legacyInventoryPushCountPreferencesKey, count)

    suspend fun getBlindInventoryPushCount(): Int = blindInventoryPushCount.first()

    suspend fun setBlindInventoryPushCount(count: Int) = setPushCount(legacyBlindInventoryPushCountPreferencesKey, count)

    /**
     * A missing key reads as 0, and distinctUntilChanged drops the repeats caused by edits to
     * other keys.
     */
    private fun pushCount(key: Preferences.Key<Int>): Flow<Int> =
        dataStore.data.map { preferences -> preferences[key] ?: 0 }.distinctUntilChanged()

    private suspend fun setPushCount(key: Preferences.Key<Int>, count: Int) {
        dataStore.edit { preferences -> preferences[key] = count }
    }

    suspend fun mark(section: PushNotificationSection) {
        // Marking is skipped unless the online-mode use case returns true, while clear writes in
        // every mode.
        if (isOnlineModeUseCase.execute().not()) return
        updateSections { sections ->
            sections.add(section.name)
        }
    }

    suspend fun clear(section: PushNotificationSection) {
        updateSections { sections ->
            sections.remove(section.name)
        }
    }

    private suspend fun updateSections(block: (MutableSet<String>) -> Unit) {
        // Doing the read and the write in one edit call keeps concurrent mark and clear calls from
        // overwriting each other's changes.
        dataStore.edit { preferences ->
            val sections = getMarkedSectionNames(preferences).toMutableSet()
            block(sections)
            // The set is stored even when it is empty. For example, with the inventory counter at
            // 2 and no stored set, clear(BLIND_INVENTORY) stores {"INVENTORY"}.
            preferences[markedSectionsPreferencesKey] = sections
        }
    }

    // Falls back to the legacy push counters when no marked sections were stored yet
    private fun getMarkedSectionNames(preferences: Preferences): Set<String> {
        // An empty stored set is used as it is, because the fallback only applies when the key is
        // absent.
        return preferences[markedSectionsPreferencesKey] ?: buildSet {
            if ((preferences[legacyInventoryPushCountPreferencesKey] ?: 0) > 0) {
                add("INVENTORY")
            }
            if ((preferences[legacyBlindInventoryPushCountPreferencesKey] ?: 0) > 0) {
                add("BLIND_INVENTORY")
            }
        }
    }
}
