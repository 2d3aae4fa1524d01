package ru.ixvelin.union.moduleSettings.domain.entity

import ru.ixvelin.union.manual.ManualType

/**
 * One field of an object or reserve card, and whether the card shows it.
 */
data class CardSettings(
    val manualType: ManualType,
    val isSelected: Boolean
)
