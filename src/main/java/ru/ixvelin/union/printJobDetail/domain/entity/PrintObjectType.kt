/*
 * Lists the kinds of objects a print template can target.
 */
package ru.ixvelin.union.printJobDetail.domain.entity

enum class PrintObjectType {
    ACCOUNTING_OBJECTS,
    TMC,
    LOCATIONS;

    companion object {
        infix fun valueOff(value: String?) =
            entries.find {
                // Input is trimmed and uppercased, so " tmc " finds TMC; null or unknown input
                // returns null.
                it.name == value?.trim()?.uppercase()
            }
    }
}
