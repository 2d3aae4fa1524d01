/*
 * Turns the preferences stream into the stored barcode flag as a cold Flow<Boolean?>: each collect
 * wraps the caller's collector in a BarcodeSettingCollector and feeds it every upstream snapshot.
 */
package ru.ixvelin.union.accountingObjects.data

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps the preferences stream to the stored barcode visibility flag. */
internal class BarcodeSettingFlow(private val upstream: Flow<Preferences>, private val repository: AccountingObjectCardSettingsRepository) :
        Flow<Boolean?> {

    override suspend fun collect(collector: FlowCollector<Boolean?>) {
        upstream.collect(BarcodeSettingCollector(collector, repository))
    }
}
