package ru.ixvelin.union.design.components

/** Action button visual style. */
enum class ActionDetailButtonKind {
    SECONDARY,
    SUCCESS,
}
