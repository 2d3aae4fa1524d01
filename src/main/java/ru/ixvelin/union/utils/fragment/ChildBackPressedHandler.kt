package ru.ixvelin.union.utils.fragment

/**
 * Contract for reacting to Back when acting as a child.
 */
interface ChildBackPressedHandler {
    /**
     * Called when the device's Back button or action is invoked.
     */
    fun onChildBackPressed()
}
