/*
 * Checks that an AccountingObjectDomain written to an Android Parcel and read back through its
 * CREATOR equals the original. The object has every kind of field set, including a null comment, a
 * list, a map, an enum and a nested status. Robolectric supplies a working Parcel on the JVM.
 */
package ru.ixvelin.union.accountingObjects

import android.app.Application
import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.accountingObjects.domain.entity.ObjectInfoDomain
import ru.ixvelin.union.accountingObjects.domain.entity.ObjectStatus
import ru.ixvelin.union.accountingObjects.domain.entity.ObjectStatusType
import ru.ixvelin.union.inventoryAccountingObject.domain.ManualInputReason
import ru.ixvelin.union.inventoryCreate.domain.entity.InventoryAccountingObjectStatus

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountingObjectDomainTest {

    @Test
    fun parcelRoundTripKeepsEveryFieldAndTheWrittenOffStatus() {
        // Both booleans, both timestamps and the null comment are set, so if the parcel code
        // skips, swaps or misreads a field, the equality check below fails.
        val domain = AccountingObjectDomain(
            id = "ao-1", catalogItemName = "Laptop", count = 3, comment = null, marked = true,
            requiresRepair = false, dateInsert = 5L, readingDate = 7L,
            status = ObjectStatus("Списан", ObjectStatusType("WRITTEN_OFF", "1", "2", "Списан")),
            inventoryStatus = InventoryAccountingObjectStatus.FOUND, manualInput = false,
            listMainInfo = listOf(ObjectInfoDomain(value = "SN-1")),
            manualInputReason = ManualInputReason.values().first(),
            templateFields = mapOf("a" to "1", "b" to "2"), cancel = true
        )
        val parcel = Parcel.obtain()
        domain.writeToParcel(parcel, 0)
        // Rewinds to the start; otherwise reading would begin past the written data.
        parcel.setDataPosition(0)
        val copy = AccountingObjectDomain.CREATOR.createFromParcel(parcel)

        // Compares the copy with the original as a whole; the second assertion shows the status
        // type, and with it the written-off check, also come through.
        assertEquals(domain, copy)
        assertTrue(copy.isWrittenOff())
    }
}
