package ru.ixvelin.union.design.feature.repairRequestCreate

/**
 * Метод идентификации в заявке на ремонт.
 */
enum class RepairRequestIdentificationMethod { CAMERA, BARCODE, RFID }
