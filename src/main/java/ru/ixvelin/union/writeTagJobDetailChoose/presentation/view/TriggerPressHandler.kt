/*
 * Maps the trigger state given at construction to the store's pressed or released intent.
 */
package ru.ixvelin.union.writeTagJobDetailChoose.presentation.view

import reader.TriggerMode

import ru.ixvelin.union.writeTagJobDetailChoose.presentation.store.WriteTagJobDetailChooseStore

/**
 * Обработчик событий нажатия на кнопку сканирования.
 *
 * mode — Режим нажатия на кнопку сканирования.
 */
internal class TriggerPressHandler(
    private val fragment: WriteTagJobDetailChooseFragment,
    private val mode: TriggerMode
) {
    /**
     * Unlike the collectors, run does not switch dispatchers, so accept runs on the caller's
     * context.
     */
    suspend fun run(): Unit =
        when(mode) {
            TriggerMode.Pressed -> {
                fragment.accept(WriteTagJobDetailChooseStore.Intent.OnTriggerPressed)
            }
            TriggerMode.Released -> {
                fragment.accept(WriteTagJobDetailChooseStore.Intent.OnTriggerReleased)
            }
        }
}
