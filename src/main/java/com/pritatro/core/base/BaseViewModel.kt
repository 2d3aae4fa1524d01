/*
 * Wraps an MVIKotlin Store for a screen: intents go in through accept, and states and labels come
 * out as flows. An optional Koin scope opens at construction. On clearing, the last state is
 * saved, then the store is disposed and the scope closed.
 */
package com.pritatro.core.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import com.arkivanov.mvikotlin.extensions.coroutines.states
import com.pritatro.core.state.StateSaver
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.java.KoinJavaComponent

open class BaseViewModel<Intent : Any, State : Any, Label : Any>(
    store: Store<Intent, State, Label>,
    private val scopeQualifier: Qualifier? = null,
    private val stateSaver: StateSaver<State>? = null
) : ViewModel() {

    private val store: Store<Intent, State, Label> = store
    private var scope: Scope? = null

    val state: Flow<State>
    val label: SharedFlow<Label>

    init {
        // The qualifier doubles as the scope id, so each qualifier maps to a single scope id.
        scope = scopeQualifier?.let {
            KoinJavaComponent.getKoin().createScope(
                scopeId = scopeQualifier.value,
                qualifier = it
            )
        }

        state = store.states
        // Replay is zero and sharing stops without subscribers, so labels emitted while nothing
        // collects are lost.
        label = store.labels.shareIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            replay = 0
        )
    }

    fun accept(intent: Intent) {
        store.accept(intent)
    }

    override fun onCleared() {
        // Saving comes first, so the last state is read before the store is disposed.
        stateSaver?.save(store.state)
        store.dispose()
        scope?.close()
        super.onCleared()
    }
}
