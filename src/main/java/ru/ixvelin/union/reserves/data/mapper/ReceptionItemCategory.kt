/*
 * Category choices for reception items, each carrying a Russian display title.
 */
package ru.ixvelin.union.reserves.data.mapper

enum class ReceptionItemCategory(val title: String) {
    MARKED_TMC("Маркируемые ТМЦ"),
    UNMARKED_TMC("Не маркируемые ТМЦ")
}
