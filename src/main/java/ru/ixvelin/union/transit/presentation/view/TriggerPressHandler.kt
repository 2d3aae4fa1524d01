package ru.ixvelin.union.transit.presentation.view

import ru.ixvelin.union.transit.presentation.store.TransitStore

/**
 * Обработчик нажатия курка: передаёт интент в стор.
 */
internal class TriggerPressHandler(private val fragment: TransitComposeFragment) {

    /**
     * Only sends the intent; the store decides whether the camera opens.
     */
    fun open() {
        fragment.accept(TransitStore.Intent.OnOpenBarcodeScannerCamera)
    }
}
