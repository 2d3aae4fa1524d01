/*
 * Converts print job sync entities into domain models for the print job detail screen. The job
 * mapper also maps the job's template settings and uses them as a fallback source for the print
 * object type. Each record kind is mapped on its own: accounting objects and remains go through
 * shared document mappers together with the caller's card settings. Location records also get a
 * barcode info row and a map of label field names to their non-blank values.
 */
package ru.ixvelin.union.printJobDetail.data.mapper

import com.example.union_sync_api.entity.PrintJobAccountingObjectRecordSyncEntity
import com.example.union_sync_api.entity.PrintJobLocationRecordSyncEntity
import com.example.union_sync_api.entity.PrintJobRemainsRecordSyncEntity
import com.example.union_sync_api.entity.PrintJobSyncEntity
import com.example.union_sync_api.entity.PrintTemplateSettingsSyncEntity
import ru.ixvelin.union.R
import ru.ixvelin.union.accountingObjects.data.mapper.toDocumentDomain
import ru.ixvelin.union.accountingObjects.domain.entity.ObjectInfoDomain
import ru.ixvelin.union.moduleSettings.domain.entity.CardSettings
import ru.ixvelin.union.printJobDetail.domain.entity.PrintJobDetailDomain
import ru.ixvelin.union.printJobDetail.domain.entity.PrintJobDetailRecordDomain
import ru.ixvelin.union.printJobDetail.domain.entity.PrintObjectType
import ru.ixvelin.union.printJobDetail.domain.entity.PrintTemplateSettingsDomain
import ru.ixvelin.union.reserves.data.mapper.toDocumentDomain

fun PrintJobSyncEntity.toDomain(): PrintJobDetailDomain {
    // Mapped once so the same settings object fills printTemplateSettings and also supplies the
    // fallback type when valueOff returns null for the job's own printObjectTypeId.
    val templateSettings = printTemplateSettings?.toDomain()

    return PrintJobDetailDomain(
        id = id,
        code = code,
        description = description,
        creationDate = creationDate,
        printObjectType = PrintObjectType
            .valueOff(printObjectTypeId)
            ?: templateSettings?.printObjectType,
        printTemplateSettings = templateSettings
    )
}

private fun PrintTemplateSettingsSyncEntity.toDomain(): PrintTemplateSettingsDomain {
    return PrintTemplateSettingsDomain(
        id = id,
        name = name,
        width = width,
        height = height,
        dpmm = dpmm,
        printObjectType = PrintObjectType.valueOff(printObjectTypeId),
        extendedPrintObjectTypeName = extendedPrintObjectTypeName,
        elementsJson = elementsJson,
        rfidProperty = rfidProperty,
        labelGap = labelGap,
        dpi = dpi,
        printerProducerId = printerProducerId,
        extendedPrinterProducerName = extendedPrinterProducerName
    )
}

/**
 * The card settings list is passed unchanged to the accounting object document mapper, and the
 * record keeps its own id.
 */
fun PrintJobAccountingObjectRecordSyncEntity.toDomain(
    cardSettings: List<CardSettings>
): PrintJobDetailRecordDomain.AccountingObject {
    return PrintJobDetailRecordDomain.AccountingObject(
        id = id,
        accountingObject = accountingObject.toDocumentDomain(cardSettings)
    )
}

/**
 * The record's count is passed to the remains mapper as countForRecord, so the per-record quantity
 * stays with the mapped remains.
 */
fun PrintJobRemainsRecordSyncEntity.toDomain(
    cardSettings: List<CardSettings>
): PrintJobDetailRecordDomain.Remains {
    return PrintJobDetailRecordDomain.Remains(
        id = id,
        remains = remains.toDocumentDomain(
            countForRecord = count,
            cardSettings = cardSettings
        )
    )
}

/**
 * A null name becomes an empty string, but barcode stays nullable. The info list always holds
 * exactly one barcode row, which shows a fixed placeholder text when barcode is null.
 */
fun PrintJobLocationRecordSyncEntity.toDomain(): PrintJobDetailRecordDomain.Location {
    return PrintJobDetailRecordDomain.Location(
        id = id,
        name = name.orEmpty(),
        barcode = barcode,
        copiesQuantity = copiesQuantity,
        listInfo = listOf(
            ObjectInfoDomain(
                title = R.string.common_barcode,
                value = barcode ?: "Не назначено"
            )
        ),
        code = code,
        actualAddress = actualAddress,
        rfid = rfid,
        templateFields = toPrintTemplateFields(this)
    )
}

/**
 * Builds label values keyed by fixed field names in a set insertion order. For example, an entity
 * with only name and code filled gives a two-entry map, and one with every field blank gives an
 * empty map.
 */
private fun toPrintTemplateFields(
    entity: PrintJobLocationRecordSyncEntity
): Map<String, String> {
    return buildMap {
        putTemplateField(
            templateFields = this,
            name = "Наименование",
            value = entity.name
        )
        putTemplateField(
            templateFields = this,
            name = "Код",
            value = entity.code
        )
        putTemplateField(
            templateFields = this,
            name = "Фактический адрес",
            value = entity.actualAddress
        )
        putTemplateField(
            templateFields = this,
            name = "Штрихкоде (CODE-128)",
            value = entity.barcode
        )
        putTemplateField(
            templateFields = this,
            name = "RFID",
            value = entity.rfid
        )
    }
}

private fun putTemplateField(
    templateFields: MutableMap<String, String>,
    name: String,
    value: String?
) {
    // Skipping null and blank values leaves the field out rather than empty, so an rfid of "  "
    // adds nothing. The check also smart-casts value to non-null for the assignment below.
    if (value.isNullOrBlank()) return

    templateFields[name] = value
}
