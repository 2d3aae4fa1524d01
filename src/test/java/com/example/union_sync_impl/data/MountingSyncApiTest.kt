/*
 * Checks MountingSyncApiImpl and DismountingSyncApiImpl against server proxies. Every proxy logs
 * each call's method name and arguments into the shared calls list. The tests then read from that
 * list the request bodies and the paging arguments sent. Each proxy answers by method name alone,
 * and the shared noPath proxy returns an empty list for every call.
 */
package com.example.union_sync_impl.data

import com.example.union_sync_api.data.StructuralSyncApi
import com.example.union_sync_api.entity.MountingRecordSyncEntity
import com.example.union_sync_api.entity.MountingUpdateSyncEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.openapitools.client.apis.DismountingControllerApi
import org.openapitools.client.apis.MountingControllerApi
import org.openapitools.client.models.DismountingComplete
import org.openapitools.client.models.DismountingDtoV2
import org.openapitools.client.models.MountingDtoV2
import org.openapitools.client.models.MountingRequest
import org.openapitools.client.models.wrapper.PaginationWrapper
import org.openapitools.client.models.wrapper.ResponseWrapper
import java.lang.reflect.Proxy

/**
 * Mountings and dismountings go to the server: the bodies they send and the page they ask for.
 */
class MountingSyncApiTest {

    /**
     * Filled in call order and shared by every proxy in the test, so a test can clear it between
     * steps.
     */
    private val calls = mutableListOf<Pair<String, List<Any?>>>()

    /**
     * Every call is logged without its last argument, the continuation that a suspend call passes
     * last. What is left ends with the request body.
     */
    private inline fun <reified T> server(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            calls += method.name to args.orEmpty().dropLast(1)
            answer(method.name)
        } as T

    private val noPath: StructuralSyncApi = server { emptyList<Any>() }

    @Test
    fun mountingSendsItsRecordsAndPagesByOffset() = runBlocking {
        // getRecords gets an empty page; every other call gets mounting m1.
        val api = MountingSyncApiImpl(server { name ->
            if (name == "getRecords") PaginationWrapper<Any>() else ResponseWrapper(value = MountingDtoV2(id = "m1"))
        }, noPath, server { null }, server { null }, server { null }, server { null })
        assertEquals("m1", api.create(true, MountingUpdateSyncEntity("m1"), listOf(MountingRecordSyncEntity("r1"))).id)
        // The request sent by create wraps the mounting and its records.
        val request = calls.first { it.first == "create" }.second.last() as MountingRequest
        assertEquals("m1", request.mounting.id)
        assertEquals(listOf("r1"), request.records?.map { it.id })

        api.getRecords(true, 100, null, "m1")
        // Offset 100 goes out as page 2 with a null size, sorted by catalogItemName ascending, for
        // mounting m1, with true last.
        assertEquals(listOf(2L, null, "catalogItemName,asc", "m1", true), calls.last().second)
        calls.clear()
        // Offline mode returns an empty list without calling the server, as the empty log shows.
        assertEquals(emptyList<Any>(), api.getRecords(false, 0, 10, "m1"))
        assertEquals(emptyList<Any>(), calls)
    }

    @Test
    fun dismountingCompletionSendsTheObjectIds() = runBlocking {
        val api = DismountingSyncApiImpl(server { ResponseWrapper(value = DismountingDtoV2(id = "d1")) }, noPath, server { null }, server { null }, server { null }, server { null })
        api.complete(true, MountingUpdateSyncEntity("d1"), listOf("a1", "a2"))
        val (_, args) = calls.first { it.first == "complete" }
        // The dismounting id goes first, and the object ids go in the completion body sent last.
        assertEquals("d1", args.first())
        assertEquals(listOf("a1", "a2"), (args.last() as DismountingComplete).accountingObjectIds)
    }
}
