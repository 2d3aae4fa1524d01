/*
 * Folds each Result into a copy of the store State, changing only the fields that result carries.
 */
package ru.ixvelin.union.blindInventories.presentation.store

import com.arkivanov.mvikotlin.core.store.Reducer

internal object ReducerImpl: Reducer<BlindInventoriesStore.State, Result> {

    override fun BlindInventoriesStore.State.reduce(result: Result) = when (result) {
        is Result.Loading -> copy(isLoading = result.isLoading)
        is Result.Inventories -> copy(isLoading = false, inventories = result.inventories)
        is Result.IsListEndReached -> copy(isListEndReached = result.isListEndReached)
    }
}
