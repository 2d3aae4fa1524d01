package ru.ixvelin.union.inventoryAccountingObject.domain

/** Причина ручного ввода инвентарного номера. */
enum class ManualInputReason(val valueName: String) {
    /**
     * valueName holds the Russian label text for each reason.
     */
    TAG_MISSING_DAMAGED("Бирка отсутствует/повреждена"),
    SCANNER_MALFUNCTION("Неисправность сканера")
}
