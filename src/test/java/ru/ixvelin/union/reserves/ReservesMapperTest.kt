/*
 * Checks the mapping from a synced reserve to its document domain object. The card settings decide
 * which info lines appear and in what order. The reserve's fields also fill the print template's
 * named fields. An optional per-record count replaces the reserve's own count in both places.
 */
package ru.ixvelin.union.reserves

import com.example.union_sync_api.entity.EmployeeSyncEntity
import com.example.union_sync_api.entity.ReserveSyncEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.ixvelin.union.R
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.moduleSettings.domain.entity.CardSettings
import ru.ixvelin.union.reserves.data.mapper.toDocumentDomain
import java.math.BigDecimal

class ReservesMapperTest {

    /**
     * The unit price uses a decimal comma. The MOL employee is marked cancel = true, and the
     * reserve has no serial number, which the first test relies on.
     */
    private val reserve = ReserveSyncEntity(
        id = "r1", catalogItemName = "Pens", name = "Pens", count = BigDecimal(2), unitPrice = "12,50",
        barcodeValue = "4600000000001", traceable = true,
        molSyncEntity = EmployeeSyncEntity(id = "e1", catalogItemName = "Ivanov", cancel = true)
    )

    @Test
    fun theCardShowsTheSelectedLinesAndTheLabelGetsThePrintFields() {
        // PLANT is unselected, so only the SERIAL_NUMBER and MOL lines should remain, in this
        // order.
        val settings = listOf(
            CardSettings(ManualType.SERIAL_NUMBER, isSelected = true),
            CardSettings(ManualType.PLANT, isSelected = false),
            CardSettings(ManualType.MOL, isSelected = true)
        )
        // countForRecord is null, so the reserve's own count of 2 is used.
        val domain = reserve.toDocumentDomain(countForRecord = null, cardSettings = settings)

        // In the settings' order, unselected lines left out, a missing value shown as not assigned.
        assertEquals(
            listOf(R.string.manual_input_sn_hint to "Не назначено", R.string.manual_mol to "Ivanov"),
            domain.objectInfo.map { it.title to it.value }
        )
        // Index 1 is the MOL line, and it carries the employee's cancel flag.
        assertEquals(true, domain.objectInfo[1].cancel)
        // 2 × 12,50 gives 25, so the value comes out with no decimal part.
        assertEquals("25", domain.printTemplateFields["Стоимость"])
        // The reserve's traceable = true appears in the label as this text.
        assertEquals("Да", domain.printTemplateFields["Прослеживаемый"])
        assertEquals("4600000000001", domain.printTemplateFields["Штрихкод (CODE-128)"])

        // A record's own count replaces the reserve's, in the card and in the label alike.
        val counted = reserve.toDocumentDomain(countForRecord = BigDecimal(3), cardSettings = emptyList())
        assertEquals(BigDecimal(3), counted.count)
        assertEquals("3", counted.printTemplateFields["Количество"])
        // With the record's count, 3 × 12,50 = 37.5 is written with a decimal point.
        assertEquals("37.5", counted.printTemplateFields["Стоимость"])
    }

    @Test
    fun aCategoryUnknownToTheAppIsShownAsNotAssigned() {
        val settings = listOf(CardSettings(ManualType.RECEPTION_CATEGORY, isSelected = true))
        // Only the category id changes. Its value is not one of the categories the app knows.
        val domain = reserve.copy(receptionItemCategoryId = "NEW_CATEGORY").toDocumentDomain(countForRecord = null, cardSettings = settings)

        assertEquals(listOf("Не назначено"), domain.objectInfo.map { it.value })
    }
}
