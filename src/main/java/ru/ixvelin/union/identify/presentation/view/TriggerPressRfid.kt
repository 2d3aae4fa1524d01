/*
 * On trigger, OnNewRfidHandled is sent only online; offline, collectScanning sends it after each
 * RFID batch.
 */
package ru.ixvelin.union.identify.presentation.view

import ru.ixvelin.union.identify.presentation.store.IdentifyStore

internal suspend fun IdentifyComposeFragment.handleTriggerRfid() {
    if (isOnlineMode.execute()) accept(IdentifyStore.Intent.OnNewRfidHandled)
}
