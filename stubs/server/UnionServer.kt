// Stand-in for the company's server, which can't be had here: a small REST server that answers
// the calls of the app's Retrofit client (org.openapitools.client) from a JSON data file and keeps
// what clients send in memory. Accounts, catalogs and documents come only from the data file.
// Start: see the README ("Server replacement"). Listens on 127.0.0.1 only.
package server

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.UUID
import okio.Buffer

typealias Item = MutableMap<String, Any?>

class HttpError(val status: Int, val body: Map<String, Any?>) : Exception()

/**
 * The data file holds "settings" (an object), "accounts" (a list) and one list per resource,
 * keyed by the resource's path below api/ (e.g. "catalogs/employees", "enums/transit-types").
 */
class UnionServer(dataFile: File, private val saveFile: File? = null) {
    // every JSON number comes in as a Double: an integral one goes out as it came in (7, not 7.0)
    private val moshi = Moshi.Builder().add(Double::class.javaObjectType, object : JsonAdapter<Double>() {
        override fun fromJson(reader: JsonReader) = reader.nextDouble()
        override fun toJson(writer: JsonWriter, value: Double?) { writer.value(value?.toLong()?.takeIf { it.toDouble() == value } ?: value) }
    }).build()
    private val mapAdapter = moshi.adapter<Map<String, Any?>>(
        Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
    )
    private val data: MutableMap<String, Any?> = deepCopy(mapAdapter.fromJson(dataFile.readText())!!)
    private val accessTokens = mutableMapOf<String, Pair<Item, Long>>()
    private val refreshTokens = mutableMapOf<String, Item>()
    private var server: HttpServer? = null

    @Suppress("UNCHECKED_CAST")
    private val settings: Item get() = data.getOrPut("settings") { mutableMapOf<String, Any?>() } as Item
    private val accessTokenLifetimeMillis: Long
        get() = ((settings["accessTokenLifetimeSeconds"] as? Number)?.toLong() ?: 3600L) * 1000

    @Suppress("UNCHECKED_CAST")
    private fun collection(name: String): MutableList<Item> =
        data.getOrPut(name) { mutableListOf<Item>() } as MutableList<Item>

    fun start(port: Int): Int {
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        http.createContext("/") { exchange -> handle(exchange) }
        http.start()
        server = http
        return http.address.port
    }

    fun stop() = server?.stop(0)

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.rawPath.trim('/').split('/').joinToString("/") { URLDecoder.decode(it, "UTF-8") }
        val (status, body) = try {
            val bytes = exchange.requestBody.readBytes()
            val contentType = exchange.requestHeaders.getFirst("Content-Type").orEmpty()
            val parts = if (contentType.startsWith("multipart/")) multipart(bytes, contentType.substringAfter("boundary=")) else emptyList()
            val text = parts.firstOrNull { it.filename == null }?.let { String(it.bytes) } ?: if (parts.isEmpty()) String(bytes) else ""
            val request = Request(exchange.requestMethod, path, query(exchange.requestURI.rawQuery),
                if (text.isBlank()) null else moshi.adapter(Any::class.java).fromJson(text),
                exchange.requestHeaders.getFirst("Authorization"), parts.filter { it.filename != null })
            synchronized(this) { 200 to route(request).also { if (request.method != "GET") save() } }
        } catch (e: HttpError) {
            e.status to e.body
        } catch (e: Exception) {
            400 to mapOf("code" to "BAD_REQUEST", "message" to (e.message ?: e.toString()))
        }
        val bytes = if (body is ByteArray) body else toJson(body).toByteArray()
        exchange.responseHeaders.add("Content-Type", if (body is ByteArray) "application/octet-stream" else "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    class Request(val method: String, val path: String, val query: Map<String, String>, val body: Any?, val auth: String?, val files: List<Part>)

    class Part(val name: String?, val filename: String?, val bytes: ByteArray)

    /** Stored files by "kind/objectId": name, image type and bytes. Kept in memory only. */
    private val files = mutableMapOf<String, MutableList<Triple<String, String?, ByteArray>>>()

    private fun route(r: Request): Any? {
        val p = r.path.removePrefix("api/")
        when {
            r.method == "POST" && p == "auth/sign-in" -> return signIn(r, activeDirectory = false)
            r.method == "POST" && p == "auth/sign-in/active-directory" -> return signIn(r, activeDirectory = true)
            r.method == "POST" && p.startsWith("auth/verification-code") -> {
                checkPassword(r.obj(), activeDirectory = p.endsWith("active-directory"))
                return mapOf("success" to true)
            }
            r.method == "POST" && p == "auth/refresh" -> return refresh(r.obj())
            // The app invalidates after it has dropped its tokens, so the body names the token.
            r.method == "POST" && p == "auth/invalidate" -> {
                accessTokens.remove(r.obj()["token"])
                return mapOf("success" to true)
            }
            // Asked on the login screen, before there is a token.
            p == "active-directory/use" -> {
                val domains = settings["activeDirectoryDomains"] as? List<*> ?: emptyList<Any>()
                return mapOf("use" to domains.isNotEmpty(), "domains" to domains)
            }
            r.method == "POST" && p == "auth/guest-login" -> {
                val code = r.obj()["code"] ?: throw error(400, "CODE_REQUIRED", "No login code")
                val account = collection("accounts").firstOrNull { it["guestCode"] == code }
                    ?: throw error(401, "INVALID_CODE", "Unknown login code")
                return issueTokens(account)
            }
            r.method == "POST" && p == "auth/change-password" -> {
                val body = r.obj()
                val account = collection("accounts").firstOrNull { it["login"] == body["login"] }
                if (account == null || account["password"] != body["oldPassword"]) {
                    throw error(401, "INVALID_CREDENTIALS", "Wrong login or password")
                }
                account["password"] = body["newPassword"]
                account["temporaryPassword"] = false
                return mapOf("success" to true)
            }
        }
        val account = authorize(r)
        return when {
            p == "my-config" -> mapOf(
                "employeeId" to account["employeeId"], "personId" to account["personId"],
                "isSuperUser" to (account["isSuperUser"] ?: false), "permissions" to (account["permissions"] ?: emptyList<Any>()),
            )
            p == "update-token-fcm" -> {
                account["tokenFCM"] = r.obj()["token"]
                mapOf("success" to true)
            }
            p == "system-settings/server-information" -> mapOf("client" to settings["client"])
            r.method == "POST" && p == "catalogs/employee-pin-codes/validate" -> r.obj().let { body ->
                mapOf("isValid" to collection("catalogs/employee-pin-codes").any { it["employeeId"] == body["employeeId"] && it["pinCode"] == body["pinCode"] })
            }
            // The objects that the given components are mounted in: a component's mounting record
            // names its mounting, whose accountingObjectId is the main object, once that mounting is
            // conducted; a dismounting conducted after it (its accountingObjectIds) takes it out.
            r.method == "POST" && p == "catalogs/accounting-objects/main-mounting-accounting-objects" -> {
                val components = r.body as? List<*> ?: emptyList<Any>()
                fun conducted(name: String) = collection(name).filter { it["statusId"] == "COMPLETED" }
                val mains = components.mapNotNull { component ->
                    val records = collection("documents/mounting-records").filter { it["accountingObjectId"] == component }.map { it["mountingId"] }
                    val mounted = conducted("documents/mountings").filter { it["id"] in records }
                    val taken = conducted("documents/dismountings").filter { component in (it["accountingObjectIds"] as? List<*>).orEmpty() }
                    // The latest conduct wins (a dismounting in the same second as the mounting, after it).
                    (taken + mounted).maxByOrNull { it["endDate"].toString() }?.takeIf { it in mounted }?.get("accountingObjectId")
                }
                mapOf("value" to collection("catalogs/accounting-objects").filter { it["id"] in mains })
            }
            p.startsWith("files/") -> files(r, p.removePrefix("files/").split('/'))
            p.startsWith("sync/") -> sync(r, p.removePrefix("sync/").split('/'), account)
            else -> resource(r, p, account).also { result ->
                val id = ((result as? Map<*, *>)?.get("value") as? Map<*, *>)?.get("id")
                // settings.createdFileTypes: the image type under which a resource keeps the files sent with it.
                val type = (settings["createdFileTypes"] as? Map<*, *>)?.get(p) as? String
                if (r.files.isNotEmpty() && id != null) files(r, p.split('/').takeLast(1) + id.toString(), type)
            }
        }
    }

    /** files/{kind}/{objectId}: the names stored (GET) or a multipart upload (POST); …/{name}: the bytes. */
    private fun files(r: Request, segments: List<String>, type: String? = r.query["imageType"]): Any {
        val key = segments.take(2).joinToString("/").replace("nomenclature-application/", "nomenclature-applications/")
        val stored = files.getOrPut(key) { mutableListOf() }
        return when {
            r.method == "POST" -> {
                r.files.forEach { part -> stored.add(Triple(part.filename!!, type, part.bytes)) }
                mapOf("files" to r.files.map { it.filename })
            }
            segments.size == 3 -> stored.lastOrNull { it.first == segments[2] && (type == null || it.second == type) }?.third
                ?: throw notFound(r)
            else -> mapOf("files" to stored.filter { type == null || it.second == type }.map { it.first })
        }
    }

    /**
     * The open syncs: by sync id, the rows of each export part, chosen at the start; a part gives
     * them as they stand when it is fetched, so that what the terminal sent first comes back.
     */
    private val syncs = mutableMapOf<String, MutableMap<String, () -> List<Item>>>()

    /**
     * sync/start: every table that settings.syncTables names (entityModel, table, resource) is cut
     * into export parts of settings.syncPartSize rows (as GET gives them), of the rows changed after the request's date; sync/settings: settings.syncSettings;
     * sync/{id}/export-parts/{part}: {"list": rows}; sync/{id}/import-parts: the uploaded rows
     * ({"entityId", "table", "list"}) are stored in the table's resource; sync/{id}/finish.
     */
    @Suppress("UNCHECKED_CAST")
    private fun sync(r: Request, segments: List<String>, account: Item): Any? {
        val tables = settings["syncTables"] as? List<Item> ?: emptyList()
        when (segments[0]) {
            "settings" -> return mapOf("syncSettings" to settings["syncSettings"])
            "start" -> {
                val parts = mutableMapOf<String, () -> List<Item>>()
                val size = (settings["syncPartSize"] as? Number)?.toInt() ?: 500
                // The rows changed since the terminal's last sync (all rows at its first; a row with
                // no date, as the data file may give it, is older than any sync). Rows are stamped to
                // the second, so those of the sync's own second come again rather than be missed.
                val since = r.obj()["date"] as? String
                val information = tables.flatMap { table ->
                    collection(table["resource"] as String).filter { row ->
                        since == null || (row["dateUpdate"] ?: row["dateInsert"]).let { it is String && it.take(19) >= since.take(19) }
                    }.chunked(size).map { rows ->
                        val partId = UUID.randomUUID().toString()
                        val resource = table["resource"] as String
                        parts[partId] = { rows.map { row -> deepCopy(extended(resource, collection(resource).firstOrNull { it["id"] == row["id"] } ?: row)) } }
                        mapOf("id" to partId, "count" to rows.size, "entityModel" to mapOf("id" to table["entityModel"]), "table" to table["table"])
                    }
                }
                val syncId = UUID.randomUUID().toString()
                syncs[syncId] = parts
                return mapOf("id" to syncId, "exportPartBufferInformation" to mapOf("exportPartsInformation" to information))
            }
        }
        val parts = syncs[segments[0]] ?: throw notFound(r)
        return when (segments.getOrNull(1)) {
            "export-parts" -> mapOf("list" to (parts[segments.getOrNull(2)] ?: throw notFound(r))())
            "import-parts" -> {
                val body = r.obj()
                val table = tables.firstOrNull { it["entityModel"] == body["entityId"] && it["table"] == body["table"] }
                    ?: throw error(400, "UNKNOWN_TABLE", "No table ${body["table"]} of ${body["entityId"]}")
                val items = collection(table["resource"] as String)
                (body["list"] as? List<*>).orEmpty().forEach { store(items, deepCopy(it as Map<*, *>), account) }
                mapOf("success" to true)
            }
            "finish" -> {
                syncs.remove(segments[0])
                mapOf("success" to true)
            }
            else -> throw notFound(r)
        }
    }

    private fun multipart(bytes: ByteArray, boundary: String): List<Part> {
        val text = String(bytes, Charsets.ISO_8859_1)
        return text.split("--" + boundary.trim('"')).mapNotNull { chunk ->
            val headerEnd = chunk.indexOf("\r\n\r\n").takeIf { it >= 0 } ?: return@mapNotNull null
            val headers = chunk.substring(0, headerEnd)
            val disposition = headers.lines().firstOrNull { it.startsWith("Content-Disposition", ignoreCase = true) } ?: return@mapNotNull null
            fun attribute(name: String) = Regex("$name=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
            Part(attribute("name"), attribute("filename"), chunk.substring(headerEnd + 4).removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1))
        }
    }

    private fun signIn(r: Request, activeDirectory: Boolean): Any {
        val body = r.obj()
        val account = checkPassword(body, activeDirectory)
        val code = account["verificationCode"] as? String
        if (code != null && body["verificationCode"] == null) {
            return mapOf("verificationCodeRequired" to true, "userLogin" to account["login"])
        }
        if (code != null && body["verificationCode"] != code) {
            throw error(401, "INVALID_VERIFICATION_CODE", "Wrong verification code")
        }
        account["terminalId"] = body["terminalId"]
        account["tokenFCM"] = body["tokenFCM"]
        return issueTokens(account) + mapOf("verificationCodeRequired" to (code != null))
    }

    private fun checkPassword(body: Item, activeDirectory: Boolean): Item {
        val account = collection("accounts").firstOrNull {
            it["login"] == body["login"] && (!activeDirectory || it["domain"] == body["domain"])
        }
        if (account == null || account["password"] != body["password"]) {
            throw error(401, "INVALID_CREDENTIALS", "Wrong login or password")
        }
        return account
    }

    private fun issueTokens(account: Item): Map<String, Any?> {
        val access = UUID.randomUUID().toString()
        val refresh = UUID.randomUUID().toString()
        accessTokens[access] = account to System.currentTimeMillis() + accessTokenLifetimeMillis
        refreshTokens[refresh] = account
        return mapOf(
            "accessToken" to access, "refreshToken" to refresh, "userLogin" to account["login"],
            "verificationCodeRequired" to false, "temporaryPassword" to (account["temporaryPassword"] ?: false),
        )
    }

    private fun refresh(body: Item): Any {
        val account = refreshTokens.remove(body["refreshToken"])
            ?: throw error(401, "INVALID_REFRESH_TOKEN", "Refresh token is not valid")
        return issueTokens(account)
    }

    private fun authorize(r: Request): Item {
        val token = r.auth?.removePrefix("Bearer")?.trim()
        val (account, expires) = accessTokens[token]
            ?: throw HttpError(401, mapOf("error" to "Unauthorized", "path" to "/" + r.path))
        if (expires < System.currentTimeMillis()) {
            accessTokens.remove(token)
            throw HttpError(401, mapOf("error" to "Unauthorized", "path" to "/" + r.path))
        }
        return account
    }

    /**
     * Lists, items by id, create, update, delete and status actions of one stored resource. Items
     * come wrapped in {"value"}, except those of settings.bareResources, and the answers to PUT of
     * settings.bareWriteResources.
     */
    private fun resource(r: Request, p: String, account: Item): Any? {
        val segments = p.split('/')
        val name = collectionName(segments)
        val rest = segments.drop(name.count { it == '/' } + 1)
        val items = collection(name)
        val id = rest.getOrNull(0)
        val found = id?.let { key -> items.firstOrNull { it["id"] == key } }
        val bare = name in (settings["bareResources"] as? List<*> ?: emptyList<Any>()) ||
            r.method == "PUT" && name in (settings["bareWriteResources"] as? List<*> ?: emptyList<Any>()) ||
            rest.size == 2 && name in (settings["bareActionResources"] as? List<*> ?: emptyList<Any>())
        fun wrap(item: Any?) = if (bare) item else mapOf("extended" to false, "value" to item)
        if (r.method == "POST" && rest.size <= 1 || r.method == "PUT" && rest.size == 1 && found != null) {
            documentWithRecords(r, name, items, id, account)?.let { return wrap(extended(name, it)) }
        }

        return when {
            // settings.filterFields: the stored field that a list's query key filters by, where their names differ;
            // a field named there filters even where no item holds it. settings.treeParents: a tree's parent field, by which a
            // list that names no parent lists the top level; settings.searchFields: the fields that the search text matches.
            r.method == "GET" && id == null -> ((settings["filterFields"] as? Map<*, *>)?.get(name) as? Map<*, *>).orEmpty().let { fields ->
                val parent = (settings["treeParents"] as? Map<*, *>)?.get(name) as? String
                page(items.filter { parent == null || parent in r.query || it[parent] == null }.map { extended(name, it) },
                    r.query.mapKeys { (key) -> fields[key] as? String ?: key }, fields.values, (settings["searchFields"] as? Map<*, *>)?.get(name) as? List<*>) }
            r.method == "GET" && id == "statuses-count" -> mapOf("countByStatus" to items
                .groupingBy { item -> (item["statusId"] ?: item["status"] ?: item["inspectionStatusId"])?.toString() ?: "" }.eachCount())
            r.method == "GET" && rest.size == 1 -> wrap(extended(name, found ?: throw notFound(r)))
            r.method == "POST" && (id == null || id == "list") && r.body is List<*> -> {
                r.body.map { store(items, deepCopy(it as Map<*, *>), account) }
                mapOf("success" to true)
            }
            // A list PUT to the resource (the accounting objects' sync controller) updates each row and answers the stored rows.
            r.method == "PUT" && id == null && r.body is List<*> -> r.body.map { store(items, deepCopy(it as Map<*, *>), account) }
            r.method == "POST" && (id == null || id == "list") -> {
                val body = r.obj()
                val list = body.values.singleOrNull() as? List<*>
                if (list != null && body.size == 1) {
                    val stored = list.map { store(items, deepCopy(it as Map<*, *>), account) }
                    // settings.listValueResources: a list upload answered with the stored rows.
                    if (name in (settings["listValueResources"] as? List<*>).orEmpty()) mapOf("value" to stored.map { extended(name, it) })
                    else mapOf("success" to true)
                } else wrap(extended(name, store(items, body, account)))
            }
            r.method == "PUT" && rest.size == 1 -> {
                val item = found ?: throw notFound(r)
                item.putAll(r.obj() - "id")
                reading(name, item)
                stamp(item, account)
                wrap(item)
            }
            r.method == "DELETE" && rest.size == 1 -> {
                items.remove(found ?: throw notFound(r))
                mapOf("success" to true, "id" to id)
            }
            r.method in setOf("POST", "PUT") && rest.size == 2 -> wrap(action(found ?: throw notFound(r), rest[1], r, account))
            else -> throw notFound(r)
        }
    }

    /**
     * A document POSTed with its records, to the resource (create) or to …/{id} (update, also by PUT
     * where a setting names the resource): the document is stored here and each record beside it,
     * with the document's id in its parent field. settings.documentWithRecords names, per resource,
     * the body's document key, the parent field, the record lists, the fields a new document
     * starts with and the prefix of its code ({"item", "parentField", "lists": key -> resource,
     * "defaults", "codePrefix"}); a body of one
     * document and one list needs none ({"mountingDto": {..}, "mountingRecordDtos": [..]} puts the
     * records in documents/mounting-records with "mountingId", and the document's records that the
     * list leaves out are deleted).
     */
    @Suppress("UNCHECKED_CAST")
    private fun documentWithRecords(r: Request, name: String, items: MutableList<Item>, id: String?, account: Item): Item? {
        val body = r.obj()
        val singular = name.removeSuffix("s")
        val setting = (settings["documentWithRecords"] as? Map<*, *>)?.get(name) as? Map<*, *>
        if (r.method == "PUT" && setting == null) return null
        val document = (if (setting != null) body[setting["item"]] as? Item
            else body.values.filterIsInstance<Map<*, *>>().singleOrNull()?.takeIf { body.size == 2 } as? Item) ?: return null
        val lists = if (setting != null) (setting["lists"] as Map<*, *>).map { (key, resource) -> body[key] to resource as String }
            else listOf((body.values.filterIsInstance<List<*>>().singleOrNull() ?: return null) to "$singular-records")
        if (id != null) document["id"] = id
        else {
            (setting?.get("defaults") as? Map<*, *>).orEmpty().forEach { (key, value) -> document.putIfAbsent(key as String, value) }
            // "codePrefix": a new document is numbered, as the server numbers its documents ("INS-1").
            (setting?.get("codePrefix") as? String)?.let { document.putIfAbsent("code", it + (items.size + 1)) }
        }
        val stored = store(items, document, account)
        val parentField = setting?.get("parentField") as? String ?: (singular.substringAfterLast('/') + "Id")
        lists.forEach { (records, resource) ->
            val kept = (records as? List<*>).orEmpty().map { store(collection(resource), (it as Item).apply { put(parentField, stored["id"]) }, account)["id"] }
            // The one list names all the document's records: those it leaves out are deleted, as DELETE deletes a row.
            if (setting == null) collection(resource).removeAll { it[parentField] == stored["id"] && it["id"] !in kept }
        }
        return stored
    }

    /** "catalogs/floors/…" is the resource "catalogs/floors"; the data file may name longer ones. */
    private fun collectionName(segments: List<String>): String {
        for (n in segments.size downTo 1) {
            val name = segments.take(n).joinToString("/")
            if (data[name] is List<*>) return name
        }
        return segments.take(2).joinToString("/")
    }

    private fun store(items: MutableList<Item>, item: Item, account: Item): Item {
        val id = (item["id"] as? String)?.takeIf { it.isNotBlank() } ?: UUID.randomUUID().toString()
        item["id"] = id
        val known = items.firstOrNull { it["id"] == id }
        // settings.countsToAdd: the count field of a resource to which a row's countToAdd (what the
        // terminal counted since it read the row) is added; the stored row keeps the sum.
        val countField = (settings["countsToAdd"] as? Map<*, *>)?.get(data.entries.firstOrNull { it.value === items }?.key) as? String
        if (countField != null) (item.remove("countToAdd") as? Number)?.let { add ->
            item[countField] = (((known ?: item)[countField] as? Number)?.toDouble() ?: 0.0) + add.toDouble()
        }
        // An upload of a known row updates it: the fields that the sent row lacks are kept, a sent null clears one.
        known?.forEach { (key, value) -> if (key !in item) item[key] = value }
        item.putIfAbsent("deleted", false)
        item.putIfAbsent("dateInsert", now())
        // A new row (a document, a transit) is created now unless the request dates it.
        if (known == null) item.putIfAbsent("creationDate", now())
        item.putIfAbsent("userInserted", account["login"])
        stamp(item, account)
        items.removeAll { it["id"] == id }
        items.add(item)
        if (known == null) createRecords(items, item, account)
        return item
    }

    /**
     * settings.createdRecords: the rows that the server makes beside a new row of a resource (an
     * inspection's object record gets one indicator record per control indicator of its object):
     * one row of "resource" per live row of "from" whose "match" fields (from's field -> the new
     * row's field) are the new row's, with that row's id in "sourceField" and the new row's fields
     * that "parentFields" names (field -> the new row's field).
     */
    private fun createRecords(items: MutableList<Item>, item: Item, account: Item) {
        val setting = (settings["createdRecords"] as? Map<*, *>)?.get(data.entries.firstOrNull { it.value === items }?.key) as? Map<*, *> ?: return
        val match = setting["match"] as Map<*, *>
        collection(setting["from"] as String).filter { source ->
            source["deleted"] != true && match.all { (field, own) -> source[field as String] == item[own as String] }
        }.forEach { source ->
            val record: Item = (setting["parentFields"] as Map<*, *>).entries.associateTo(mutableMapOf()) { (field, own) -> field as String to item[own as String] }
            record[setting["sourceField"] as String] = source["id"]
            store(collection(setting["resource"] as String), record, account)
        }
    }

    /**
     * settings.readings: a resource whose rows take a reading ("value") of the row that "field"
     * names in "resource"; as the object's card works out a reading, the stored row gets its delta
     * from that row's actualValue and its status, a deviation outside the row's minValue and
     * maxValue. A cleared value clears both.
     */
    private fun reading(name: String, item: Item) {
        val setting = (settings["readings"] as? Map<*, *>)?.get(name) as? Map<*, *> ?: return
        val indicator = collection(setting["resource"] as String).firstOrNull { it["id"] == item[setting["field"] as String] } ?: return
        fun number(row: Map<*, *>, key: String) = (row[key] as? Number)?.toDouble()
        val value = number(item, "value")
        item["delta"] = number(indicator, "actualValue")?.let { actual -> value?.minus(actual) }
        item["statusId"] = value?.let {
            val deviates = number(indicator, "minValue")?.let { value < it } == true || number(indicator, "maxValue")?.let { value > it } == true
            if (deviates) "DEVIATION" else "NORMAL"
        }
    }

    private fun stamp(item: Item, account: Item) {
        item["dateUpdate"] = now()
        item["userUpdated"] = account["login"]
    }

    /**
     * POST …/{id}/complete and the like: the stored status moves to the one the action names; the
     * query parameters that settings.actionQueryFields names are stored, and the date field that
     * settings.actionDates names for the action is set.
     */
    @Suppress("UNCHECKED_CAST")
    private fun action(item: Item, action: String, r: Request, account: Item): Item {
        val statuses = settings["statusActions"] as? Map<String, String> ?: emptyMap()
        val flags = settings["flagActions"] as? Map<String, String> ?: emptyMap()
        val rollbacks = settings["rollbackActions"] as? List<*> ?: emptyList<Any>()
        // settings.actionFieldNames: the stored name of a field that an action's body sends under another.
        val names = settings["actionFieldNames"] as? Map<String, String> ?: emptyMap()
        (r.body as? Map<String, Any?>)?.let { body -> item.putAll((body - "id").mapKeys { names[it.key] ?: it.key }) }
        val queryFields = settings["actionQueryFields"] as? Map<String, String> ?: emptyMap()
        r.query.filterKeys { it in queryFields }.forEach { (key, value) -> item[queryFields.getValue(key)] = value }
        (settings["actionDates"] as? Map<String, String>)?.get(action)?.let { item[it] = now() }
        val field = listOf("status", "statusId", "transitStatus", "inspectionStatusId", "actionStatusId").firstOrNull { item.containsKey(it) } ?: "status"
        if (action in rollbacks) {
            item[field] = item.remove("previousStatus") ?: item[field]
            // settings.rollbackClears: the fields that a rollback drops (a reset rejection's reason).
            ((settings["rollbackClears"] as? Map<*, *>)?.get(action) as? List<*>).orEmpty().forEach { item.remove(it) }
        } else if (action in flags) {
            item[flags.getValue(action)] = true
        } else if (action in statuses) {
            item["previousStatus"] = item[field]
            item[field] = statuses[action]
        } else if (r.body !is Map<*, *>) {
            throw error(400, "UNKNOWN_ACTION", "Unknown action $action")
        }
        stamp(item, account)
        return item
    }

    private fun page(items: List<Item>, query: Map<String, String>, fields: Collection<Any?> = emptyList(), searched: List<*>? = null): Map<String, Any?> {
        val paging = setOf("page", "size", "pageSize", "offset", "limit", "skip", "take", "sorting", "sort", "extend", "date")
        val search = setOf("searchQuery", "searchString", "searchTerm", "query", "textQuery", "filter", "vehicleCodeFilterText")
        var result = items.filter { item ->
            query.all { (key, value) ->
                when (key) {
                    in paging -> true
                    in search -> (searched?.map { item[it] } ?: item.values).any { it is String && it.contains(value, ignoreCase = true) }
                    else -> {
                        // A key given more than once (a list parameter) matches any of its values.
                        val values = value.split(',')
                        val names = listOf(key, key + "Id", key + "Ids")
                        val field = names.firstOrNull { item.containsKey(it) }
                        when (val stored = field?.let { item[it] }) {
                            // A key that no stored item has is not a filter (unless [fields] names it); an item
                            // without a field that others have doesn't match it (an object with no tag).
                            null -> field == null && key !in fields && items.none { other -> names.any { other[it] != null } }
                            is List<*> -> stored.any { it?.toString() in values }
                            // A comparison filter (count=">0.001"): the stored number above the given one.
                            is Number -> if (value.startsWith(">")) stored.toDouble() > value.drop(1).toDouble() else stored.toString() in values
                            else -> stored.toString() in values
                        }
                    }
                }
            }
        }
        query["sorting"]?.let { sorting ->
            val field = sorting.removePrefix("-")
            result = result.sortedBy { it[field]?.toString() ?: "" }
            if (sorting.startsWith("-")) result = result.reversed()
        }
        query["sort"]?.split(',')?.let { sort ->
            result = result.sortedBy { it[sort[0]]?.toString() ?: "" }
            if (sort.getOrNull(1).equals("desc", ignoreCase = true)) result = result.reversed()
        }
        val size = (query["size"] ?: query["pageSize"] ?: query["limit"] ?: query["take"])?.toLongOrNull()
        val page = query["page"]?.toLongOrNull()
        val offset = query["offset"]?.toLongOrNull() ?: query["skip"]?.toLongOrNull() ?: page?.let { it * (size ?: 0) } ?: 0
        val shown = result.drop(offset.toInt()).let { if (size != null && size > 0) it.take(size.toInt()) else it }
        return mapOf("extended" to false, "list" to shown, "page" to (page ?: 0), "size" to (size ?: shown.size), "total" to result.size)
    }

    /**
     * An item of resource [name] as GET answers it: each reference that settings.extendedObjects
     * names for the resource (field -> resource, e.g. objectId) comes with the item it names, as
     * "extended" + the field less "Id" (or the name that settings.extendedNames gives the field; a
     * list of resources is searched in turn), itself extended (a
     * record's remains with their MOL); each count that
     * settings.recordCounts names is the number of live rows of its resource whose parentField is
     * the item's id (and whose fields match its "where", where a list matches any of its values, and
     * hold a value in those of its "whereSet").
     */
    private fun extended(name: String, item: Item): Item = item.toMutableMap().also { copy ->
        ((settings["extendedObjects"] as? Map<*, *>)?.get(name) as? Map<*, *>).orEmpty().forEach { (field, resource) ->
            val key = ((settings["extendedNames"] as? Map<*, *>)?.get(name) as? Map<*, *>)?.get(field) as? String
                ?: ("extended" + (field as String).removeSuffix("Id").replaceFirstChar(Char::uppercase))
            // A cleared reference has no extension, though the whole row that a client sent back held the old one.
            val ref = item[field] ?: run { copy.remove(key); return@forEach }
            copy[key] =
                (resource as? List<*> ?: listOf(resource)).firstNotNullOfOrNull { collection(it as String).firstOrNull { row -> row["id"] == ref }?.let { row -> extended(it, row) } }
        }
        ((settings["recordCounts"] as? Map<*, *>)?.get(name) as? Map<*, *>).orEmpty().forEach { (field, count) ->
            count as Map<*, *>
            copy[field as String] = collection(count["resource"] as String).count { row ->
                row["deleted"] != true && row[count["parentField"] as String] == item["id"] &&
                    (count["where"] as? Map<*, *>).orEmpty().all { (key, value) -> row[key as String] == value || (value as? List<*>)?.contains(row[key]) == true } &&
                    (count["whereSet"] as? List<*>).orEmpty().all { row[it as String] != null }
            }
        }
    }

    private fun save() {
        saveFile?.writeText(toJson(data))
    }

    @Suppress("UNCHECKED_CAST")
    private fun Request.obj(): Item = (body as? Map<String, Any?>)?.let { deepCopy(it) } ?: mutableMapOf()

    private fun notFound(r: Request) = HttpError(404, mapOf("error" to "Not Found", "path" to "/" + r.path))
    private fun error(status: Int, code: String, message: String) = HttpError(status, mapOf("code" to code, "message" to message))
    private fun now() = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"))

    private fun toJson(value: Any?): String {
        val buffer = Buffer()
        JsonWriter.of(buffer).use { writer ->
            writer.serializeNulls = false
            moshi.adapter(Any::class.java).toJson(writer, value)
        }
        return buffer.readUtf8()
    }

    private fun query(raw: String?): Map<String, String> = raw.orEmpty().split('&').filter { it.contains('=') }
        .map { pair -> pair.split('=', limit = 2).map { URLDecoder.decode(it, "UTF-8") } }
        .groupBy({ it[0] }, { it[1] }).mapValues { it.value.joinToString(",") }

    @Suppress("UNCHECKED_CAST")
    private fun deepCopy(map: Map<*, *>): Item = map.entries.associateTo(mutableMapOf()) { (k, v) ->
        k as String to when (v) {
            is Map<*, *> -> deepCopy(v)
            is List<*> -> v.mapTo(mutableListOf()) { if (it is Map<*, *>) deepCopy(it) else it }
            else -> v
        }
    }
}

/** Arguments: port, data file, and optionally a file that receives the stored data after each change. */
fun main(args: Array<String>) {
    require(args.size >= 2) { "usage: UnionServer <port> <data.json> [save.json]" }
    val server = UnionServer(File(args[1]), args.getOrNull(2)?.let(::File))
    val port = server.start(args[0].toInt())
    println("Union server replacement listening on http://127.0.0.1:$port/")
}
