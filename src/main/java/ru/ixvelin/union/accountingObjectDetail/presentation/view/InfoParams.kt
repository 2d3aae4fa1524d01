/*
 * Enumerates the six sections that key DetailInfoView groups of info entries.
 */
package ru.ixvelin.union.accountingObjectDetail.presentation.view

enum class InfoParams {
    IDENTIFY_AND_STATUS,
    BASE,
    OTHER,
    REGISTRATION,
    TRACEABILITY,
    REGULATED
}
