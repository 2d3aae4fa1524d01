/*
 * Pairs keyed nomenclature reserves with RFID strings; both lists, and each RFID, are nullable.
 */
package ru.ixvelin.union.identify.domain

data class NomenclatureReserveRfid(
    val newNomenclatureReserves: LinkedHashMap<String, NomenclatureReserveDomain>?,
    val newRfids: List<String?>?
)
