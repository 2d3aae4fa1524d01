/*
 * Holds a print template's settings, from label size, gap and resolution to the elements JSON and
 * printer producer; every field except id is nullable, so any of them may be absent.
 */
package ru.ixvelin.union.printJobDetail.domain.entity

data class PrintTemplateSettingsDomain (
    val id: String,
    val name: String?,
    val width: Int?,
    val height: Int?,
    val dpmm: Int?,
    val printObjectType: PrintObjectType?,
    val extendedPrintObjectTypeName: String?,
    val elementsJson: String?,
    val rfidProperty: String?,
    val labelGap: Int?,
    val dpi: Int?,
    val printerProducerId: String?,
    val extendedPrinterProducerName: String?,
)
