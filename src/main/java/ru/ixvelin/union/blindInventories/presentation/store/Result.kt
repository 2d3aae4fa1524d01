/*
 * Messages that ReducerImpl applies; each subclass updates one part of State: the loading flag,
 * the inventory list or the list-end flag.
 */
package ru.ixvelin.union.blindInventories.presentation.store

import ru.ixvelin.union.blindInventories.domain.BlindInventoryDomain

internal sealed class Result {
    class Loading(val isLoading: Boolean): Result()

    class Inventories(
        val inventories: List<BlindInventoryDomain>
    ): Result()

    class IsListEndReached(
        val isListEndReached: Boolean
    ): Result()
}
