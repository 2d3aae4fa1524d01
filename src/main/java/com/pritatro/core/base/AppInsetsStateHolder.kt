/*
 * Holds the latest window insets as a StateFlow of AppInsets. Callers pass each WindowInsetsCompat
 * to update, which converts the status bar top and the combined bottom inset through toDp and
 * replaces the value that collectors of state observe.
 */
package com.pritatro.core.base

import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsCompat.Type
import com.pritatro.core.utils.toDp
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class AppInsetsStateHolder {
    private val _state: MutableStateFlow<AppInsets> = MutableStateFlow(AppInsets())
    val state: StateFlow<AppInsets> = _state.asStateFlow()

    fun update(windowInsets: WindowInsetsCompat) {
        val topInset = windowInsets.getInsets(Type.statusBars()).top
        // Navigation bars and the IME are queried together, so an open keyboard raises the bottom
        // value above the navigation bar height.
        val navBarInset =
            windowInsets.getInsets(Type.navigationBars() or Type.ime()).bottom

        val topInsetDp = topInset.toDp
        val bottomInsetDp = navBarInset.toDp
        _state.tryEmit(
            AppInsets(
                topInset = topInsetDp,
                bottomInset = bottomInsetDp
            )
        )
    }
}
