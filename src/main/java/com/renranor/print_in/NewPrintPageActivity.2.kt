package com.renranor.print_in

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.pdf.PdfDocument
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.util.Log
import android.widget.RadioButton
import android.widget.Spinner
import androidx.core.content.FileProvider
import com.google.android.material.textfield.TextInputEditText
import base.BaseActivity
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class NewPrintPageActivity : BaseActivity() {

    private lateinit var orientationSpinner: Spinner
    private lateinit var customPagesEdit: TextInputEditText
    private var supabasePaymentUrl: String? = null
    private var supabasePaymentAnonKey: String? = null

    private lateinit var allPagesRadio: RadioButton
    private lateinit var bwRadio: RadioButton
    companion object {
        private const val TAG = "PrintPageActivity"
    }

    private suspend fun callSupabasePayment(
        invoiceNumber: String,
        amount: String,
        customerName: String,
        customerPhone: String,
        customerEmail: String,
        reference: String
    ): Result<String> {
        return withContext(Dispatchers.IO) {
            try {
                val url = supabasePaymentUrl
                val anonKey = supabasePaymentAnonKey

                // Missing configuration fails before any connection is opened.
                if (url.isNullOrEmpty() || anonKey.isNullOrEmpty()) {
                    return@withContext Result.failure(Exception("Payment not configured"))
                }

                val urlObj = URL(url)
                val connection = urlObj.openConnection() as HttpURLConnection

                connection.apply {
                    requestMethod = "POST"

                    // IMPORTANT: Only ONE Content-Type header
                    setRequestProperty("Content-Type", "application/json")
                    // The same key goes in both the Authorization bearer and the apikey header.
                    setRequestProperty("Authorization", "Bearer $anonKey")
                    setRequestProperty("apikey", anonKey) // lowercase 'a'

                    doOutput = true
                    doInput = true
                    // Connect and read each get 30 seconds, so one request can block for about a
                    // minute in total.
                    connectTimeout = 30000
                    readTimeout = 30000
                }

                val jsonBody = JSONObject().apply {
                    put("invoice_number", invoiceNumber)
                    put("payment_amount", amount)
                    put("cust_name", customerName)
                    put("cust_phone", customerPhone)
                    put("cust_email", customerEmail)
                    put("reference", reference)
                }

                Log.d(TAG, "Request Body: $jsonBody")

                OutputStreamWriter(connection.outputStream).use { writer ->
                    writer.write(jsonBody.toString())
                    writer.flush()
                }

                val responseCode = connection.responseCode
                Log.d(TAG, "Response Code: $responseCode")

                // Only exactly 200 is read as a body. Any other code, including other 2xx codes,
                // goes to the error branch.
                if (responseCode == 200) {
                    val response = BufferedReader(
                        InputStreamReader(connection.inputStream)
                    ).use { it.readText() }

                    Log.d(TAG, "=== PayStation Response ===")
                    Log.d(TAG, response)

                    val jsonResponse = JSONObject(response)

                    // Check if payment was successful from status_code
                    val statusCode = jsonResponse.optString("status_code", "")
                    val status = jsonResponse.optString("status", "")
                    val message = jsonResponse.optString("message", "")

                    // The response counts as accepted if any one of these holds: status_code is
                    // "0000" or "200", or status contains "success" or "pending". The status match
                    // is case-sensitive, so "Success" alone does not pass.
                    if (statusCode != "0000" && statusCode != "200" &&
                        !status.contains("success") && !status.contains("pending")) {
                        return@withContext Result.failure(
                            Exception(message.ifEmpty { "Payment request failed" })
                        )
                    }

                    // Try to extract the payment URL - check more possible field names
                    val paymentUrl = when {
                        // Known field names are tried in this fixed order and the first key
                        // present wins, even if its value is blank. A blank value then fails the
                        // check below instead of falling through to the next name.
                        jsonResponse.has("payment_url") ->
                            jsonResponse.getString("payment_url")
                        jsonResponse.has("paymentUrl") ->
                            jsonResponse.getString("paymentUrl")
                        jsonResponse.has("redirect_url") ->
                            jsonResponse.getString("redirect_url")
                        jsonResponse.has("redirectUrl") ->
                            jsonResponse.getString("redirectUrl")
                        jsonResponse.has("url") ->
                            jsonResponse.getString("url")
                        jsonResponse.has("payment_link") ->
                            jsonResponse.getString("payment_link")
                        jsonResponse.has("paymentLink") ->
                            jsonResponse.getString("paymentLink")
                        jsonResponse.has("checkout_url") ->
                            jsonResponse.getString("checkout_url")
                        jsonResponse.has("checkoutUrl") ->
                            jsonResponse.getString("checkoutUrl")
                        else -> {
                            // Check all keys for any URL-like values
                            var foundUrl: String? = null
                            // This fallback returns the first value, in key iteration order, that
                            // starts with lowercase "http". Values that cannot be read as a string
                            // are skipped.
                            for (key in jsonResponse.keys().asSequence().toList()) {
                                try {
                                    val value = jsonResponse.getString(key)
                                    if (value.startsWith("http", false)) {
                                        foundUrl = value
                                        break
                                    }
                                } catch (e: Exception) {
                                    continue
                                }
                            }
                            foundUrl
                        }
                    }

                    // A blank URL is treated the same as a missing one.
                    if (!paymentUrl.isNullOrBlank()) {
                        return@withContext Result.success(paymentUrl)
                    }

                    // Show all response keys for debugging
                    val allKeys = mutableListOf<String>()
                    jsonResponse.keys().forEach { allKeys.add(it) }

                    Result.failure(Exception(
                        "No payment URL in response.\n\n" +
                                "API returned:\n" +
                                "Status: $status\n" +
                                "Message: $message\n" +
                                "Available keys: ${allKeys.joinToString(", ")}"
                    ))
                } else {
                    // errorStream can be null when the server sends no body. The resulting
                    // exception falls back to a fixed message.
                    val errorText = try {
                        BufferedReader(InputStreamReader(connection.errorStream))
                            .use { it.readText() }
                    } catch (e: Exception) {
                        "No error details available"
                    }

                    Result.failure(Exception("Server error ($responseCode): $errorText"))
                }

            } catch (e: Exception) {
                // Every exception becomes a failed Result, including a malformed URL and
                // unparsable JSON, so callers never see a throw from here.
                Result.failure(e)
            }
        }
    }

    private fun convertToGrayscale(bitmap: Bitmap): Bitmap {
        val result = Bitmap.createBitmap(
            bitmap.width,
            bitmap.height,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(result)
        val paint = Paint()
        val colorMatrix = ColorMatrix()
        // Saturation 0 keeps luminance and alpha. The result is a new bitmap and the input is left
        // as it is.
        colorMatrix.setSaturation(0f)
        paint.colorFilter = ColorMatrixColorFilter(colorMatrix)
        canvas.drawBitmap(bitmap, 0f, 0f, paint)
        return result
    }

    private fun createHighQualityManipulatedPdfFile(sourceUri: Uri): Uri {
        // The name is keyed to the millisecond, so two calls in the same millisecond write to the
        // same file.
        val fileName = "manipulated_${System.currentTimeMillis()}.pdf"
        val file = File(cacheDir, fileName)

        val pdfDocument = PdfDocument()

        // If no descriptor is returned, no pages are added and the write below still runs.
        contentResolver.openFileDescriptor(sourceUri, "r")?.use { descriptor ->
            val renderer = PdfRenderer(descriptor)
            val totalPages = renderer.pageCount

            // Every index must lie in 0 until totalPages, because openPage throws on anything
            // outside that range.
            val pagesToPrint = if (allPagesRadio.isChecked) {
                (0 until totalPages).toList()
            } else {
                getCustomPageIndices(customPagesEdit.text.toString(), totalPages)
            }

            var pageNumber = 0

            for (pageIndex in pagesToPrint) {
                // Output pages are numbered from 1 in the order they are printed, whatever their
                // source index. With source pages 3 and 5 selected, they become output pages 1 and
                // 2.
                pageNumber++
                val page = renderer.openPage(pageIndex)

                // TINGKATKAN RESOLUSI MAKSIMUM UNTUK KUALITAS BAGUS
                val scaleFactor = 4.0f  // 4x sangat baik untuk kualitas
                // Each point becomes 4 pixels. An A4 page of 595x842 points gives a 2380x3368
                // bitmap, about 32 MB at 4 bytes per pixel. The output page uses these scaled
                // sizes as its dimensions too.
                val originalWidth = (page.width * scaleFactor).toInt()
                val originalHeight = (page.height * scaleFactor).toInt()

                // Tentukan rotasi yang diperlukan berdasarkan seleksi orientasi
                val targetOrientation = orientationSpinner.selectedItem.toString()
                // Only the exact text "Landscape" rotates. The rotation is applied whatever the
                // page's own orientation.
                val needsRotation = targetOrientation == "Landscape"

                val rotationDegrees = if (needsRotation) 90f else 0f

                // Hitung dimensi halaman akhir setelah rotasi
                val finalWidth: Int
                val finalHeight: Int

                // A 90 degree turn swaps width and height, so the output page must take the
                // swapped size to fit the rotated bitmap.
                if (needsRotation) {
                    finalWidth = originalHeight
                    finalHeight = originalWidth
                } else {
                    finalWidth = originalWidth
                    finalHeight = originalHeight
                }

                // Buat bitmap dan render halaman PDF
                val bitmap = Bitmap.createBitmap(
                    originalWidth,
                    originalHeight,
                    Bitmap.Config.ARGB_8888
                )

                // Gunakan RENDER_MODE_FOR_PRINT untuk kualitas terbaik
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_PRINT)
                // PdfRenderer allows only one open page at a time, so this page must be closed
                // before the next openPage.
                page.close()

                // Rotasi jika diperlukan
                var finalBitmap = bitmap
                if (rotationDegrees != 0f) {
                    finalBitmap = rotateBitmap(bitmap, rotationDegrees)
                }

                // Pertahankan sebagai warna atau konversi ke hitam putih sesuai seleksi
                if (bwRadio.isChecked) {
                    finalBitmap = convertToGrayscale(finalBitmap)
                }

                // Skip manipulations (brightness, contrast, etc.) for high quality

                // Buat halaman PDF dengan dimensi final
                val pageInfo = PdfDocument.PageInfo.Builder(finalWidth, finalHeight, pageNumber).create()
                val pdfPage = pdfDocument.startPage(pageInfo)

                // Gambar bitmap ke halaman PDF dengan render berkualitas tinggi
                val canvas = pdfPage.canvas
                val paint = Paint().apply {
                    isAntiAlias = true
                    isFilterBitmap = true
                }

                canvas.drawBitmap(finalBitmap, 0f, 0f, paint)
                pdfDocument.finishPage(pdfPage)

                // Bersihkan bitmap
                if (finalBitmap != bitmap) {
                    bitmap.recycle()
                }
                finalBitmap.recycle()
            }

            // The renderer is closed inside use, before the descriptor it reads from is closed.
            renderer.close()
        }

        // Tulis ke file
        FileOutputStream(file).use { outputStream ->
            pdfDocument.writeTo(outputStream)
        }
        pdfDocument.close()

        // The authority must equal the provider authority declared for this package, and cacheDir
        // must be among that provider's shared paths.
        return FileProvider.getUriForFile(
            this,
            "${packageName}.fileprovider",
            file
        )
    }

    private suspend fun createManipulatedFile(sourceUri: Uri): Uri? {
        // Rendering and file writing block, so they run on the IO dispatcher. This path always
        // returns a Uri or throws.
        return withContext(Dispatchers.IO) {
            // For PDFs, create a new PDF with high-quality manipulations
            createHighQualityManipulatedPdfFile(sourceUri)
        }
    }

    @Throws(IOException::class)
    private fun createManipulatedPdfFile(sourceUri: Uri): Uri {
        val fileName = "manipulated_${System.currentTimeMillis()}.pdf"
        val file = File(cacheDir, fileName)

        val pdfDocument = PdfDocument()

        contentResolver.openFileDescriptor(sourceUri, "r")?.use { descriptor ->
            val renderer = PdfRenderer(descriptor)
            val totalPages = renderer.pageCount

            // Process all pages with manipulations applied
            var pageNumber = 0
            for (i in 0 until totalPages) {
                val page = renderer.openPage(i)

                // Render at original size first
                val width = page.width
                val height = page.height
                // This renders at the page's own point size, one pixel per point. The output page
                // takes the bitmap's size after applyManipulations, so a resize there changes the
                // page size.
                var bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                page.close()

                // Apply manipulations
                bitmap = applyManipulations(bitmap)

                // Create new page in output PDF
                pageNumber++
                val pageInfo = PdfDocument.PageInfo.Builder(bitmap.width, bitmap.height, pageNumber).create()
                val pdfPage = pdfDocument.startPage(pageInfo)

                // Draw manipulated bitmap to PDF page
                pdfPage.canvas.drawBitmap(bitmap, 0f, 0f, null)
                pdfDocument.finishPage(pdfPage)
            }

            renderer.close()
        }

        // Write to file
        FileOutputStream(file).use { outputStream ->
            pdfDocument.writeTo(outputStream)
        }
        pdfDocument.close()

        return FileProvider.getUriForFile(
            this,
            "${packageName}.fileprovider",
            file
        )
    }

}
