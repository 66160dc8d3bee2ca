/*
 * Uploads a file picked by content Uri to a Supabase Storage bucket over HttpURLConnection, and
 * can also delete objects or check that they exist. uploadFile launches a coroutine that calls
 * uploadFileAsync. That method checks type and size, reads the whole file into memory, then calls
 * performUpload again on failure with growing delays. performUpload streams the bytes and returns
 * the bucket's public URL for the new object. uploadFileForResult suspends on uploadFile's
 * callbacks instead of taking them, and every callback, progress included, runs on
 * Dispatchers.Main.
 */
package com.renranor.print_in

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlin.coroutines.resume

/**
 * maxRetries is the total number of upload attempts; with 0 the repeat loop never runs and
 * uploadFileAsync throws at once. maxFileSizeMB is compared against the size in units of 1024*1024
 * bytes.
 */
class SupabaseStorageUploader(
    private val supabaseUrl: String,
    private val supabaseAnonKey: String,
    private val bucketName : String,
    private val maxRetries: Int = 3,
    private val maxFileSizeMB: Int = 50
) {
    companion object {
        private const val TAG = "SupabaseUploader"
        /**
         * Matched against ContentResolver.getType, so a file is accepted by the MIME type the
         * resolver reports, not by its bytes or extension.
         */
        private val ALLOWED_MIME_TYPES = setOf(
            "application/pdf",
            "image/jpeg",
            "image/jpg",
            "image/png",
            "image/webp"
        )
    }

    /**
     * errorMessage is filled only for invalid results, and uploadFileAsync uses it as the message
     * of the IllegalArgumentException it throws.
     */
    data class ValidationResult(
        val isValid: Boolean,
        val errorMessage: String? = null
    )
    
    private suspend fun performUpload(
        fileBytes: ByteArray,
        fileName: String,
        mimeType: String,
        onProgress: ((Int) -> Unit)?
    ): String = withContext(Dispatchers.IO) {
        // Use access path without bucket name in it
        val accessPath = "uploads/${sanitizeFileName(fileName)}"
        /**
         * accessPath is reused for the public URL below, so the returned link points at the object
         * just written, for example uploads/<millis>_<8 chars>_report.pdf.
         */
        val uploadUrl = "$supabaseUrl/storage/v1/object/$bucketName/$accessPath"

        val connection = URL(uploadUrl).openConnection() as HttpURLConnection
        try {
            connection.apply {
                requestMethod = "POST"
                doOutput = true
                doInput = true
                setRequestProperty("Authorization", "Bearer $supabaseAnonKey")
                setRequestProperty("apikey", supabaseAnonKey)
                setRequestProperty("Content-Type", mimeType)
                setRequestProperty("Content-Length", fileBytes.size.toString())
                // Sent as it is written, so progress follows the transfer
                setFixedLengthStreamingMode(fileBytes.size)
                setRequestProperty("Cache-Control", "max-age=3600")
                connectTimeout = 30000
                readTimeout = 60000
            }

            // Write file data
            connection.outputStream.use { output ->
                ByteArrayInputStream(fileBytes).use { input ->
                    val buffer = ByteArray(8192)
                    var bytesRead: Int
                    var totalBytesRead = 0

                    while (input.read(buffer).also { bytesRead = it } != -1) {
                        output.write(buffer, 0, bytesRead)
                        totalBytesRead += bytesRead

                        // Long math keeps totalBytesRead * 100 from overflowing Int on files above
                        // about 21 million bytes; 16384 of 40000 bytes gives 40. An empty file
                        // never enters the loop, so there is no division by zero and no progress
                        // call.
                        val progress = (totalBytesRead.toLong() * 100 / fileBytes.size).toInt()
                        if (onProgress != null) {
                            // Each 8 KB chunk waits for the main thread before the next write, so
                            // progress calls arrive in order but slow the transfer.
                            withContext(Dispatchers.Main) {
                                onProgress.invoke(progress)
                            }
                        }
                    }
                }
                output.flush()
            }

            // Build public URL for download/access
            val publicUrl = "$supabaseUrl/storage/v1/object/public/$bucketName/$accessPath"

            // Reading responseCode completes the request. 409 (Conflict) is treated like success
            // and also returns the public URL.
            when (connection.responseCode) {
                in 200..299, 409 -> publicUrl
                else -> {
                    // errorStream can be null, hence the fallback text; the IOException is caught
                    // by the retry loop in uploadFileAsync.
                    val error = connection.errorStream?.bufferedReader()?.readText() ?: "Unknown error"
                    throw IOException("Upload failed (${connection.responseCode}): $error")
                }
            }
        }
        finally {
            connection.disconnect()
        }
    }

    /**
     * The millis prefix and 8 UUID characters give repeated uploads of one name distinct paths.
     * Other characters become _, runs of _ collapse and the name is cut to 100 chars, so "my
     * report (1).pdf" becomes "my_report_1_.pdf".
     */
    private fun sanitizeFileName(fileName: String): String {
        return "${System.currentTimeMillis()}_${java.util.UUID.randomUUID().toString().take(8)}_${
            fileName.replace("[^a-zA-Z0-9._-]".toRegex(), "_")
                .replace("_{2,}".toRegex(), "_")
                .take(100)
        }"
    }

    private suspend fun uploadFileAsync(
        fileUri: Uri,
        fileName: String,
        context: Context,
        onProgress: ((Int) -> Unit)? = null
    ): String = withContext(Dispatchers.IO) {
        // Validate file first
        val validation = validateFile(fileUri, context)
        // IllegalArgumentException is not an IOException, so a failed check skips the retry loop
        // and goes straight to the catch in uploadFile.
        if (!validation.isValid) {
            throw IllegalArgumentException(validation.errorMessage ?: "Invalid file")
        }

        val inputStream: InputStream? = context.contentResolver.openInputStream(fileUri)
        // The file is read once into memory, and the same bytes are sent again on each attempt;
        // validateFile has already held the size to maxFileSizeMB.
        val fileBytes = inputStream?.use { it.readBytes() } ?: throw IOException("Failed to read file")

        var lastException: Exception? = null

        repeat(maxRetries) { attempt ->
            try {
                val mimeType = context.contentResolver.getType(fileUri) ?: "application/octet-stream"
                return@withContext performUpload(
                    fileBytes = fileBytes,
                    fileName = fileName,
                    mimeType = mimeType,
                    onProgress = onProgress
                )
            } catch (e: IOException) {
                lastException = e
                if (attempt < maxRetries - 1) {
                    // With maxRetries 3 this waits 1 s after the first failure and 2 s after the
                    // second; no wait follows the last attempt.
                    delay(1000L * (1 shl attempt)) // exponential backoff
                }
            }
        }

        // Only IOExceptions get another attempt; any other exception from performUpload leaves on
        // the first attempt.
        throw IOException("Upload failed after $maxRetries attempts: ${lastException?.message}")
    }

    private fun validateFile(uri: Uri, context: Context): ValidationResult {
        return try {
            val mimeType = context.contentResolver.getType(uri)
            if (mimeType == null || mimeType !in ALLOWED_MIME_TYPES) {
                return ValidationResult(false, "Unsupported file type. Only PDF and images are allowed.")
            }

            // The size is counted by reading a fresh stream to its end; a null stream counts as 0
            // bytes.
            val fileSize = context.contentResolver.openInputStream(uri)?.use { stream ->
                val buffer = ByteArray(8192)
                var bytesRead: Int
                var total = 0L
                while (stream.read(buffer).also { bytesRead = it } != -1) total += bytesRead
                total
            } ?: 0L

            // With the default limit, 52,428,801 bytes is just over 50.0 and is rejected, while
            // exactly 52,428,800 bytes passes.
            val sizeMB = fileSize / (1024.0 * 1024.0)
            if (sizeMB > maxFileSizeMB) {
                return ValidationResult(false, "File too large. Maximum size: ${maxFileSizeMB}MB")
            }

            ValidationResult(true)
        } catch (e: Exception) {
            // Any exception from the resolver or the stream becomes an invalid result instead of
            // propagating.
            ValidationResult(false, "Failed to validate file: ${e.message}")
        }
    }

    suspend fun deleteFile(
        filePath: String,
        onSuccess: () -> Unit,
        onFailure: (String) -> Unit
    ) = withContext(Dispatchers.IO) {
        try {
            // filePath is used as given, relative to the bucket, so deleting an uploaded object
            // needs the uploads/ prefix that performUpload adds.
            val deleteUrl = "$supabaseUrl/storage/v1/object/$bucketName/$filePath"
            val connection = URL(deleteUrl).openConnection() as HttpURLConnection

            try {
                connection.apply {
                    requestMethod = "DELETE"
                    setRequestProperty("Authorization", "Bearer $supabaseAnonKey")
                    setRequestProperty("apikey", supabaseAnonKey)
                }

                // Both callbacks are switched to the main thread; the error body or fallback text
                // is passed to onFailure.
                when (connection.responseCode) {
                    in 200..299 -> withContext(Dispatchers.Main) { onSuccess.invoke() }
                    else -> {
                        val error = connection.errorStream?.bufferedReader()?.readText() ?: "Delete failed"
                        withContext(Dispatchers.Main) { onFailure.invoke(error) }
                    }
                }
            } finally {
                connection.disconnect()
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) { onFailure.invoke("Delete error: ${e.message}") }
        }
    }

    suspend fun fileExists(filePath: String): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                // The public object URL is requested without auth headers; only status 200 counts
                // as present, and any exception yields false.
                val url = "$supabaseUrl/storage/v1/object/public/$bucketName/$filePath"
                val connection = URL(url).openConnection() as HttpURLConnection
                try {
                    connection.requestMethod = "HEAD"
                    connection.responseCode == 200
                } finally {
                    connection.disconnect()
                }
            } catch (e: Exception) {
                false
            }
        }
    }

    fun uploadFile(
        uri: Uri,
        fileName: String,
        context: Context,
        onProgress: ((Int) -> Unit)? = null,
        onSuccess: (String) -> Unit,
        onFailure: (String) -> Unit
    ): Job {
        // The returned Job is what uploadFileForResult cancels when its own caller is cancelled.
        return GlobalScope.launch(Dispatchers.IO) {
            try {
                val url = uploadFileAsync(uri, fileName, context, onProgress)
                withContext(Dispatchers.Main) { onSuccess(url) }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) { onFailure(e.message ?: "Upload failed") }
            }
        }
    }

    /**
     * Suspends until uploadFile reports back, and wraps its failure message in an Exception inside
     * Result.failure. Cancelling the caller cancels the upload.
     */
    suspend fun uploadFileForResult(
        uri: Uri,
        fileName: String,
        context: Context,
        onProgress: ((Int) -> Unit)? = null
    ): Result<String> = suspendCancellableCoroutine { continuation ->
        val job = uploadFile(
            uri, fileName, context,
            onProgress = onProgress,
            onSuccess = { url -> continuation.resume(Result.success(url)) },
            onFailure = { err -> continuation.resume(Result.failure(Exception(err))) }
        )
        // Ties caller cancellation to the upload Job; a resume that arrives after cancellation is
        // ignored by the continuation.
        continuation.invokeOnCancellation { job.cancel() }
    }
}
