/*
 * Suspends in the fragment's trigger-press observation and adds no logic of its own.
 */
package ru.ixvelin.union.quickMark.presentation.view

internal class TriggerPressObserver(private val fragment: QuickMarkComposeFragment) {
    suspend fun run() = fragment.observeTriggerPress()
}
