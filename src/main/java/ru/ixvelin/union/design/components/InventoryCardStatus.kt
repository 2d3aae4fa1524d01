/*
 * Three states, declared in order: CREATED, IN_PROGRESS, then COMPLETED.
 */
package ru.ixvelin.union.design.components

enum class InventoryCardStatus {
    CREATED, IN_PROGRESS, COMPLETED
}
