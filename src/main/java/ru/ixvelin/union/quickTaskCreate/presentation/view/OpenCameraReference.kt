/*
 * Private no-argument callback that calls openCamera on the held fragment.
 */
package ru.ixvelin.union.quickTaskCreate.presentation.view

private class OpenCameraReference(private val fragment: QuickTasksCreateFragment) : () -> Unit {
    override fun invoke() { fragment.openCamera() }
}
