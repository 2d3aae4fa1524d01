/*
 * Applies store results to the state: a Params result replaces the whole params list and keeps
 * every other State field.
 */
package ru.ixvelin.union.createParams.presentation

import com.arkivanov.mvikotlin.core.store.Reducer

internal object ReducerImpl : Reducer<CreateParamStore.State, Result> {
    override fun CreateParamStore.State.reduce(result: Result): CreateParamStore.State =
        when (result) {
            is Result.Params -> copy(params = result.params)
        }
}
