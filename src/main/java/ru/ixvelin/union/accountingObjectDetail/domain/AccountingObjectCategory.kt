package ru.ixvelin.union.accountingObjectDetail.domain

/**
 * Категория объекта учета. В value указано сокращённое обозначение категории
 */
enum class AccountingObjectCategory(val value: String) {
    /**
     * Each constant's value is a short label, and no two labels are the same.
     */
    FIXED_ASSET("ОС"),
    CAPITAL_INVESTMENTS("КВ"),
    TMC("ТМЦ"),
    INTANGIBLE_ASSET("НМА"),
}
