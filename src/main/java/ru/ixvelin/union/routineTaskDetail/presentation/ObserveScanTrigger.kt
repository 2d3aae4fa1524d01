/*
 * Delegates trigger observation to the fragment and suspends for as long as that call does.
 */
package ru.ixvelin.union.routineTaskDetail.presentation

internal suspend fun observeScanTrigger(fragment: RoutineTaskDetailFragment) {
    fragment.observeTriggerPress()
}
