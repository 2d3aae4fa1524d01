/*
 * Exercises the offline characteristic and additional field APIs against an in-memory database.
 * The catalogue rows, the links between them and an object's stored values go in through the DAOs,
 * then the API combines them per equipment type or per field. Each test builds its API with real
 * DAOs for the tables it touches and throwing proxies for everything else. A test can therefore
 * only pass if the offline path reads and writes this database alone.
 */
package com.example.union_sync_impl.data

import androidx.room.Room
import com.example.union_sync_impl.UnionDatabase
import com.example.union_sync_impl.entity.AccountingObjectSimpleCharacteristicsDb
import com.example.union_sync_impl.entity.AccountingObjectVocabularyAdditionalFieldDb
import com.example.union_sync_impl.entity.CharacteristicEquipmentTypeDb
import com.example.union_sync_impl.entity.SimpleCharacteristicDb
import com.example.union_sync_impl.entity.VocabularyAdditionalFieldDb
import com.example.union_sync_impl.entity.VocabularyAdditionalFieldValueDb
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * An accounting object's characteristics and additional fields, read and changed offline.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CharacteristicsAndFieldsSyncApiTest {

    /**
     * Main-thread queries are allowed, so the APIs' DAO calls run on the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), UnionDatabase::class.java)
        .allowMainThreadQueries().build()

    @After
    fun close() = db.close()

    @Test
    fun equipmentTypeCharacteristicsCarryTheObjectsValuesAndEditsStay() = runBlocking {
        // Three characteristics exist in the catalogue, but only some will be linked to the
        // equipment type asked for.
        db.simpleCharacteristicsDao().insertAll(listOf(characteristic("weight"), characteristic("colour"), characteristic("other")))
        // weight and colour are linked to laptop, while other is linked to printer.
        db.characteristicEquipmentTypeDao().insertAll(
            listOf(link("l1", "weight"), link("l2", "colour"), CharacteristicEquipmentTypeDb("l3", false, null, null, null, null, "", "printer", "other"))
        )
        // Object a1 stores a value only for weight.
        db.accountingObjectsSimpleCharacteristicsDao().insertAll(
            listOf(AccountingObjectSimpleCharacteristicsDb("v1", false, null, null, null, null, "", "2 kg", "weight", "a1"))
        )
        val api = AccountingObjectsCharacteristicSyncApiImpl(
            db.accountingObjectsVocabularyCharacteristicsDao(), db.accountingObjectsSimpleCharacteristicsDao(),
            offline(), offline(), offline(), offline(), offline(), db.characteristicEquipmentTypeDao(),
            db.vocabularyCharacteristicEquipmentTypeDao(), db.simpleCharacteristicsDao(), db.vocabularyCharacteristicsDao(),
            db.vocabularyCharacteristicValueDao()
        )
        // The API lists the characteristics linked to the laptop type, each carrying a1's value
        // where one is stored; the result is keyed by characteristic id.
        val characteristics = api.getSimpleCharacteristics("laptop", "a1", false).associateBy { it.characteristicId }
        // other is left out because its link is to printer.
        assertEquals(setOf("weight", "colour"), characteristics.keys)
        assertEquals("2 kg", characteristics["weight"]?.value)
        // colour is still listed, with a null value, though a1 has no stored row for it.
        assertNull(characteristics["colour"]?.value)

        // apply sets the value on the listed entity itself, and that entity is passed to the
        // update. Although a1 had no colour row, the edit is read back afterwards.
        api.updateSimpleCharacteristic(false, characteristics.getValue("colour").apply { value = "black" }, "user")
        assertEquals("black", api.getSimpleCharacteristics("laptop", "a1", false).first { it.characteristicId == "colour" }.value)
    }

    @Test
    fun vocabularyFieldShowsTheChosenValueAndAChoiceReplacesIt() = runBlocking {
        // Field f1 has two possible values, first and second, tied to it through the helper below.
        db.vocabularyAdditionalFieldDao().insertAll(listOf(VocabularyAdditionalFieldDb("f1", false, null, null, null, null, "Floor", "Floor")))
        db.vocabularyAdditionalFieldValueDao().insertAll(
            listOf(fieldValue("first", "1st"), fieldValue("second", "2nd"))
        )
        // Row r1 records that a1 chose value first for f1.
        db.accountingObjectVocabularyAdditionalFieldDao().insertAll(
            listOf(AccountingObjectVocabularyAdditionalFieldDb("r1", false, null, null, null, null, "", "first", "f1", "a1"))
        )
        val api = AccountingObjectAdditionalFieldsSyncApiImpl(
            db.accountingObjectVocabularyAdditionalFieldDao(), db.accountingObjectSimpleAdditionalFieldDao(),
            offline(), offline(), offline(), offline(), offline(),
            db.vocabularyAdditionalFieldDao(), db.vocabularyAdditionalFieldValueDao(), db.simpleAdditionalFieldDao()
        )
        // The field shows the chosen value's name, 1st, not its id.
        assertEquals("1st", api.getVocabularyAdditionalFields("a1", false).single().value)
        // With "2" as the first argument, only 2nd comes back from f1's values.
        assertEquals(listOf("2nd"), api.getVocabularyAdditionalFieldValues("2", "f1", isOnlineMode = false).map { it.catalogItemName })

        // Choosing second for the same object and field goes through the API by ids.
        api.updateVocabularyAdditionalField(false, "a1", "second", "f1", "user")
        val field = api.getVocabularyAdditionalFields("a1", false).single()
        // The row id stays r1 and there is still a single row, so the choice replaces the old
        // value instead of adding another.
        assertEquals("r1" to "2nd", field.id to field.value)
    }

    /**
     * The id is reused for both names, so the assertions can refer to characteristics by id.
     */
    private fun characteristic(id: String) = SimpleCharacteristicDb(id, false, null, null, null, null, id, id)

    private fun link(id: String, characteristicId: String) =
        CharacteristicEquipmentTypeDb(id, false, null, null, null, null, "", "laptop", characteristicId)

    /**
     * Every value made here belongs to field f1, and its text fills both name columns.
     */
    private fun fieldValue(id: String, value: String) =
        VocabularyAdditionalFieldValueDb(id, false, null, null, null, null, value, value, "f1")

    /** Offline calls never reach the server; a call would fail the test. */
    private inline fun <reified T> offline(): T = java.lang.reflect.Proxy.newProxyInstance(
        T::class.java.classLoader, arrayOf(T::class.java)
    ) { _, method, _ -> error("offline call reached ${method.name}") } as T
}
