/*
 * Wraps a dismiss callback as a pointer input handler, so a tap on the element it is attached to
 * calls it.
 */
package ru.ixvelin.union.design.feature.inspectionDetails

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

// Dismisses the dialog on any tap outside its content.
private class DismissTapHandler(private val onDismiss: () -> Unit) : PointerInputEventHandler{
    override suspend fun PointerInputScope.invoke() {
        // detectTapGestures keeps looping while the pointer input scope is active, so onDismiss
        // runs once per tap.
        detectTapGestures(onTap = { onDismiss() })
    }
}
