package ru.ixvelin.union.accountingObjects.data

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.FlowCollector

/** Forwards the barcode flag of each preferences snapshot, or null when it was never stored. */
internal class BarcodeSettingCollector(private val downstream: FlowCollector<Boolean?>, private val repository: AccountingObjectCardSettingsRepository) :
        FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        // A missing key yields null; every snapshot is forwarded, even when only other keys
        // changed.
        downstream.emit(value[repository.isBarcodePreferencesKey])
    }
}
