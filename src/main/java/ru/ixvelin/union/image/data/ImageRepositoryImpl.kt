/*
 * Stores camera captures and server images as files in a single images directory, each named by
 * its image id or file name. A download resolves the server base URL and rebases or builds the
 * file link. It then percent-encodes the link, fetches it with the access token and writes the
 * bytes to disk. Every outcome is emitted on a shared flow, and failures are also saved through
 * the sync event repository. The top-level string helpers do the URL rewriting and encoding that
 * download relies on.
 */
package ru.ixvelin.union.image.data

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import com.example.union_sync_api.entity.AccountingObjectUnionImageSyncEntity
import com.example.union_sync_api.entity.SyncEvent
import com.example.union_sync_api.entity.UnionFileSyncEntity
import com.example.union_sync_impl.data.logging.SyncEventRepository
import com.pritatro.core.base.CoreDispatchers
import java.io.File
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import ru.ixvelin.token_auth.TokenManager
import ru.ixvelin.token_auth.addAuthHeader
import ru.ixvelin.union.image.domain.ImageDomain
import ru.ixvelin.union.image.domain.dependencies.ImageRepository
import ru.ixvelin.union.serverConnect.domain.dependencies.ServerConnectRepository

/**
 * The leading slash is significant: toConfiguredApiFileUrl tests links both with it and without
 * it.
 */
private const val API_FILES_PATH = "/api/files/"
private const val IMAGES_DIRECTORY = "images"
private const val ROUTINE_TASK_FILES_PATH = "api/files/routine-task/"
private const val TMP_IMAGE_NAME = "tmp_image.jpg"

/** Keeps taken and downloaded images in the app's files directory, named by their image id. */
class ImageRepositoryImpl(
    private val context: Context,
    private val coreDispatchers: CoreDispatchers,
    private val serverConnectRepository: ServerConnectRepository,
    private val tokenManager: TokenManager,
    private val syncEventRepository: SyncEventRepository,
) : ImageRepository {

    private val client = OkHttpClient()
    /**
     * With no collectors, emit drops events. With collectors, up to 100 pending events are
     * buffered before emit suspends.
     */
    private val fileSyncEvents = MutableSharedFlow<SyncEvent>(extraBufferCapacity = 100)

    /**
     * Each access calls mkdirs, so the directory exists before any file is read or written in it.
     */
    private val imagesDirectory: File
        get() = File(context.filesDir, IMAGES_DIRECTORY).apply { mkdirs() }

    // The camera writes here; saveImage(uri) then copies the picture into the images directory.
    override suspend fun getTmpFileUri(): Uri =
        FileProvider.getUriForFile(context, "${context.packageName}.provider", File(context.filesDir, TMP_IMAGE_NAME))

    /**
     * The random name keeps each capture distinct and doubles as imageId, which lets
     * getImageByName find the file later.
     */
    override suspend fun saveImage(uri: Uri): ImageDomain = withContext(coreDispatchers.io) {
        val name = "${UUID.randomUUID()}.jpg"
        val file = File(imagesDirectory, name)
        context.contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
        ImageDomain.create(isMainImage = false, imageId = name, imageFile = file)
    }

    /**
     * An existing file with the same name is overwritten.
     */
    override suspend fun saveImage(imageName: String, bytes: ByteArray): File =
        withContext(coreDispatchers.io) { File(imagesDirectory, imageName).apply { writeBytes(bytes) } }

    /**
     * Deletes only the contents and keeps the directory. If listFiles returns null, nothing is
     * deleted.
     */
    override suspend fun clearImagesDirectory() {
        withContext(coreDispatchers.io) { imagesDirectory.listFiles()?.forEach { it.deleteRecursively() } }
    }

    // Files already on the device are not fetched again.
    override suspend fun downloadAccountingObjectImages(images: List<AccountingObjectUnionImageSyncEntity>) =
        withContext(coreDispatchers.io) {
            // Trimming prevents a double slash, because the rebased paths appended to it begin
            // with '/'.
            val baseUrl = serverConnectRepository.getReadyServerUrl().trimEnd('/')
            images.forEach { image ->
                val url = image.url?.takeIf(String::isNotBlank) ?: return@forEach
                val file = File(imagesDirectory, image.unionImageId)
                if (!file.exists()) download(url.toConfiguredApiFileUrl(baseUrl), file, image.accountingObjectId)
            }
        }

    override suspend fun getFileSyncEventFlow(): Flow<SyncEvent> = fileSyncEvents

    override suspend fun getImagesFromImagesDomain(images: List<ImageDomain>): List<ImageDomain> =
        withContext(coreDispatchers.io) {
            // A file that is already attached is kept. Otherwise the on-disk copy named by imageId
            // is attached only if it exists. If it does not, the file stays null and the image
            // falls back to its URLs.
            images.map { it.copy(imageFile = it.imageFile ?: getImageByName(it.imageId).takeIf(File::exists)) }
        }

    /**
     * Unlike accounting-object images, these are downloaded even when a local copy exists, and
     * that copy is overwritten.
     */
    override suspend fun downloadRoutingTaskImages(imageEntityList: List<UnionFileSyncEntity>) =
        withContext(coreDispatchers.io) {
            val baseUrl = serverConnectRepository.getReadyServerUrl().trimEnd('/')
            imageEntityList.forEach { image ->
                val name = image.unionFileId ?: return@forEach
                download("$baseUrl/$ROUTINE_TASK_FILES_PATH${image.entityId}/$name", File(imagesDirectory, name), image.entityId)
            }
        }

    override suspend fun getImageByName(name: String): File = File(imagesDirectory, name)

    /**
     * Building the request and reading the token happen outside runCatching. Only failures of the
     * call, a non-success status or writing the file become an Error event, which is emitted and
     * persisted. Success emits Info. Both events carry the file name and the owning object id.
     */
    private suspend fun download(url: String, file: File, objectId: String) {
        val request = Request.Builder().url(url.encodeUnsafeUrlCharacters())
            .addAuthHeader(tokenManager.getAccessToken()).build()
        runCatching {
            client.newCall(request).execute().use { response ->
                check(response.isSuccessful) { "HTTP ${response.code}" }
                file.writeBytes(response.body!!.bytes())
            }
        }.onSuccess { fileSyncEvents.emit(SyncEvent.Info(name = file.name, id = objectId)) }
            .onFailure {
                val event = SyncEvent.Error(name = file.name, id = objectId)
                fileSyncEvents.emit(event)
                syncEventRepository.saveSyncEvent(event)
            }
    }
}

// Rebases relative and absolute API file links onto the given base URL.
internal fun String.toConfiguredApiFileUrl(baseUrl: String): String = when {
    // For example, "/api/files/x.jpg" becomes base + "/api/files/x.jpg".
    startsWith(API_FILES_PATH) -> "$baseUrl$this"
    // For example, "api/files/x.jpg" gains the missing slash and becomes base/api/files/x.jpg.
    startsWith(API_FILES_PATH.trimStart('/')) -> "$baseUrl/$this"
    else -> {
        // For an absolute link, only its path is kept, and only if that path starts with
        // /api/files/. So a link on any host ending in /api/files/x.jpg becomes
        // base/api/files/x.jpg. A link with no path, or with another path, is returned unchanged.
        val schemeEnd = indexOf("://")
        if (schemeEnd >= 0) {
            val pathStart = indexOf('/', schemeEnd + 3)
            if (pathStart < 0) {
                this
            } else {
                substring(pathStart).takeIf { it.startsWith(API_FILES_PATH) }?.let { "$baseUrl$it" }
                    ?: this
            }
        } else {
            this
        }
    }
}

/**
 * Each character outside the URL-safe set is percent-encoded as its UTF-8 bytes. Existing %XX
 * escapes pass through, so encoded links are not encoded twice. For example, "a b" becomes "a%20b"
 * and "é" becomes "%C3%A9". "%2F" stays as it is, while a lone "%" becomes "%25".
 */
internal fun String.encodeUnsafeUrlCharacters(): String = buildString(length) {
    var index = 0

    while (index < this@encodeUnsafeUrlCharacters.length) {
        val character = this@encodeUnsafeUrlCharacters[index]
        if (character.isSafeUrlChar() || isPercentEncodedAt(character, this@encodeUnsafeUrlCharacters, index)) {
            append(character)
        } else {
            character.toString().toByteArray(Charsets.UTF_8).forEach { byte ->
                append('%')
                // The mask turns a signed byte into 0..255, and the padding makes a byte like 0x0A
                // print as "0A".
                append(byte.toInt().and(0xff).toString(16).uppercase(Locale.ROOT).padStart(2, '0'))
            }
        }
        index++
    }
}

private fun Char.isSafeUrlChar(): Boolean =
    this in 'A'..'Z' || this in 'a'..'z' || this in '0'..'9' || this in "-._~:/?#[]@!$&'()*+,;="

/**
 * Two hex digits must follow the '%'. getOrNull makes a '%' near the end of the string count as
 * not encoded.
 */
private fun isPercentEncodedAt(character: Char, source: String, index: Int): Boolean =
    character == '%' &&
            source.getOrNull(index + 1)?.isHexDigit() == true &&
            source.getOrNull(index + 2)?.isHexDigit() == true

private fun Char.isHexDigit(): Boolean =
    this in '0'..'9' || this in 'A'..'F' || this in 'a'..'f'
