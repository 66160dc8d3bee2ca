package com.renranor.print_in

import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FilterInputStream
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class SupabaseStorageUploaderTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var server: String

    @Before
    fun setUp() {
        server = resetStandIns()
        // Registers PickedFiles under the authority "picked", so the URIs that file() builds
        // resolve to the files it writes into app.cacheDir.
        Robolectric.setupContentProvider(PickedFiles::class.java, "picked")
    }

    private fun file(name: String, bytes: ByteArray): Uri {
        File(app.cacheDir, name).writeBytes(bytes)
        return Uri.parse("content://picked/$name")
    }

    /** Runs a suspending call on the main thread, as the app does, and idles until it returns. */
    private fun <T> onMain(block: suspend () -> T): T {
        var result: T? = null
        CoroutineScope(Dispatchers.Main).launch { result = block() }
        // Idling stops once result is set, so the block must give a non-null value, or the wait
        // runs its full 5000 ms before the !! is reached.
        idleUntil { result != null }
        return result!!
    }

    private fun upload(uploader: SupabaseStorageUploader, uri: Uri, name: String) =
        onMain { uploader.uploadFileForResult(uri, name, app) }

    @Test
    fun anUnsupportedTypeOrAFileOverTheLimitIsRefused() {
        val uploader = SupabaseStorageUploader(server, "anon", "print-files", maxFileSizeMB = 1)
        val text = Uri.fromFile(File(app.cacheDir, "notes.txt").apply { writeText("notes") })
        assertEquals("Unsupported file type. Only PDF and images are allowed.", upload(uploader, text, "notes.txt").exceptionOrNull()?.message)
        // The 1 MB limit is 1024 * 1024 bytes: one byte over is refused, and the next file,
        // exactly at the limit, passes.
        val big = file("big.png", ByteArray(1024 * 1024 + 1))
        assertEquals("File too large. Maximum size: 1MB", upload(uploader, big, "big.png").exceptionOrNull()?.message)
        assertTrue(upload(uploader, file("fits.png", ByteArray(1024 * 1024)), "fits.png").isSuccess)
        // A stream that reports nothing available before it is read, as a pipe does
        val streamed = Uri.parse("content://picked/streamed.png")
        // The resolver hands out this stream for the URI, so the size can be learnt only by
        // reading it, not from available().
        shadowOf(app.contentResolver).registerInputStreamSupplier(streamed) {
            object : FilterInputStream(ByteArrayInputStream(ByteArray(1024 * 1024 + 1))) { override fun available() = 0 }
        }
        assertEquals("File too large. Maximum size: 1MB", upload(uploader, streamed, "streamed.png").exceptionOrNull()?.message)
    }

    @Test
    fun aGoodFileIsUploadedAndCanBeCheckedAndDeleted() {
        val uploader = SupabaseStorageUploader(server, "anon", "print-files")
        val bytes = "%PDF-1.4\n%%EOF\n".toByteArray()
        val url = upload(uploader, file("doc.pdf", bytes), "my file (1).pdf").getOrThrow()
        // The expected name is the millisecond-like digits, eight hex or dash characters, and the
        // given name with each run of spaces and parentheses turned into one underscore: "my file
        // (1).pdf" gives "my_file_1_.pdf".
        assertTrue(url, Regex("\\Q$server/storage/v1/object/public/print-files/uploads/\\E\\d+_[0-9a-f-]{8}_my_file_1_\\.pdf").matches(url))
        val read = URL(url).openConnection() as HttpURLConnection
        assertEquals("application/pdf", read.contentType)
        assertArrayEquals(bytes, read.inputStream.readBytes())

        // The object path within the bucket, "uploads/…", which fileExists and deleteFile take.
        val path = url.substringAfter("print-files/")
        assertTrue(onMain { uploader.fileExists(path) })
        var answer: String? = null
        onMain { uploader.deleteFile(path, { answer = "deleted" }, { answer = it }) }
        assertEquals("deleted", answer)
        assertFalse(onMain { uploader.fileExists(path) })
        // The second delete goes to the error callback, which receives the server's 404 JSON body
        // unchanged as its message.
        onMain { uploader.deleteFile(path, { answer = "deleted" }, { answer = it }) }
        assertEquals("{\"statusCode\":\"404\",\"error\":\"not_found\",\"message\":\"Object not found\"}", answer)
    }
}
