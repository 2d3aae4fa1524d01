/*
 * Suspend predicate that is true only when the given power equals the stored value.
 */
package ru.ixvelin.union.inspections.presentation.detail

/**
 * Предикат совпадения установленной мощности.
 */
class PowerMatch(private val power: Int) {

    suspend operator fun invoke(value: Int): Boolean {
        return value == power
    }
}
