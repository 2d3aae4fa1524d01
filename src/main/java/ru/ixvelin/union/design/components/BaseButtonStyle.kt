/*
 * Declares the four visual styles a button component can take.
 */
package ru.ixvelin.union.design.components

/**
 * Визуальный стиль button-компонента.
 */
enum class BaseButtonStyle {
    PRIMARY,
    SECONDARY,
    SUCCESS,
    DANGER
}
