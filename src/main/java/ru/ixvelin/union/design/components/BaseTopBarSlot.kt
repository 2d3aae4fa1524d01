package ru.ixvelin.union.design.components

/**
 * Слоты top bar: навигация, заголовок, действия.
 */
private enum class BaseTopBarSlot {
    /**
     * Private to this file, so other files cannot refer to these slots.
     */
    Navigation,
    Title,
    Actions
}
