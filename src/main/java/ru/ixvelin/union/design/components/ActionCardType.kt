package ru.ixvelin.union.design.components

/** Types of action cards. */
enum class ActionCardType {
    GIVE,
    RETURN,
    RELOCATION,
    GENERIC,
}
