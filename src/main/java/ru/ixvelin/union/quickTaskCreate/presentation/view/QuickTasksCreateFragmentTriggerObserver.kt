package ru.ixvelin.union.quickTaskCreate.presentation.view

/**
 * Запускает наблюдение за нажатием триггера во фрагменте.
 */
internal class QuickTasksCreateFragmentTriggerObserver(
    private val fragment: QuickTasksCreateFragment,
) {
    suspend operator fun invoke() {
        // Suspends until observeTriggerPress returns.
        fragment.observeTriggerPress()
    }
}
