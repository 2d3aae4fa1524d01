package ru.ixvelin.union.design.components

/** Kind of a labeled section in the action detail view. */
enum class ActionDetailSectionKind {
    GIVE,
    SENDER,
    RECEIVE,
    RESPONSIBLE,
    MOVE,
}
