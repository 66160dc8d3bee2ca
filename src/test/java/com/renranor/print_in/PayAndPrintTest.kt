/*
 * Runs the print-and-pay flow end to end under Robolectric, against the SupabaseServer whose
 * address resetStandIns returns, and against Firestore. ShadowPdfDocument replaces the native PDF
 * writer with text holding one page entry per finished page, so rendered uploads can be checked by
 * page size. setUp seeds the config, printer_01 prices and a WELCOME10 promo. The helpers then
 * feed picked files into NewPrintPageActivity, submit, press Pay Now, run
 * PayStationWebViewActivity and return its result to the print page. The tests cover a paid batch
 * saved to Firestore, failed and cancelled payments, a failed payment request, and the payment
 * page's URL checks and cancel prompt.
 */
package com.renranor.print_in

import android.app.Activity
import android.content.ClipData
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.pdf.PdfDocument
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.firebase.firestore.FirebaseFirestore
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import standin.SupabaseServer
import java.io.File
import java.io.OutputStream
import java.net.URL

/** Skia's PDF writer is native and absent under Robolectric: writes one "/Type /Page" entry with its size per finished page. */
@Implements(PdfDocument::class)
class ShadowPdfDocument {
    /**
     * PageInfo of each finished page, in order, for writeTo to print.
     */
    private val pages = mutableListOf<PdfDocument.PageInfo>()

    /**
     * Page is built by reflection around a Canvas on a bitmap of the page's size, so app code can
     * draw on it as usual.
     */
    @Implementation
    fun startPage(info: PdfDocument.PageInfo): PdfDocument.Page = ReflectionHelpers.callConstructor(PdfDocument.Page::class.java,
        ClassParameter.from(Canvas::class.java, Canvas(Bitmap.createBitmap(info.pageWidth, info.pageHeight, Bitmap.Config.ARGB_8888))),
        ClassParameter.from(PdfDocument.PageInfo::class.java, info))
    @Implementation fun finishPage(page: PdfDocument.Page) { pages += page.info }
    /**
     * Writes the same text form the pdf helper writes, with one MediaBox per finished page.
     */
    @Implementation fun writeTo(out: OutputStream) =
        out.write(("%PDF-1.4\n" + pages.joinToString("") { "<< /Type /Page /MediaBox [0 0 ${it.pageWidth} ${it.pageHeight}] >>\n" } + "%%EOF\n").toByteArray())
    /**
     * Nothing is held that needs releasing.
     */
    @Implementation fun close() {}
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPdfProcessor::class, ShadowPdfDocument::class])
class PayAndPrintTest {
    /**
     * Getters rather than stored values, so each access looks the instance up at that moment
     * instead of when the test object is built.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val db get() = FirebaseFirestore.getInstance()
    private lateinit var server: String

    @Before
    fun setUp() {
        // Each test gets the server's address, and every config URL below points at it.
        server = resetStandIns()
        Robolectric.setupContentProvider(PickedFiles::class.java, "picked")
        db.collection("supabase_config").document("default").set(mapOf("supabaseUrl" to server, "supabaseAnonKey" to "anon",
            "bucketName" to "print-files", "paymentUrl" to "$server/functions/v1/create-payment", "paymentAnonKey" to "pay-key",
            "verifyUrl" to "$server/functions/v1/verify-payment"))
        // The expected totals rest on these rates: 5.0 per colour PDF page and 8.0 per colour
        // image.
        db.collection("devices").document("printer_01").set(mapOf("colorPrice" to 5.0, "bwPrice" to 2.0, "imageColorPrice" to 8.0,
            "imageBwPrice" to 4.0, "isImageActive" to true))
        // 10% off with a minimum cost of 20, which the first test's 3 × 5.0 + 8.0 = 23.0 order
        // clears.
        db.collection("promoCodes").document("WELCOME10").set(mapOf("code" to "WELCOME10", "type" to "percentage", "value" to 10,
            "minimumCost" to 20, "isActive" to true))
    }

    private fun pdf(name: String, pages: Int) = Uri.parse("content://picked/$name").also {
        // A minimal PDF text with one 200×280 page entry per page.
        File(app.cacheDir, name).writeText("%PDF-1.4\n" + "<< /Type /Page /MediaBox [0 0 200 280] >>\n".repeat(pages) + "%%EOF\n")
    }

    private fun png(name: String) = Uri.parse("content://picked/$name").also {
        // A 30×20 PNG, wider than tall, written under the given name.
        File(app.cacheDir, name).outputStream().use { Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Opens the print page for printer_01 and adds the files through the document picker's result. */
    private fun printPage(vararg files: Uri): NewPrintPageActivity {
        // The extras carry the printer and user that the saved job is checked against later.
        val intent = Intent(app, NewPrintPageActivity::class.java).putExtra("printer_id", "printer_01")
            .putExtra("printer_name", "Library").putExtra("user_id", "u1").putExtra("user_name", "Ann")
        val activity = Robolectric.buildActivity(NewPrintPageActivity::class.java, intent).setup().get()
        // The click starts the picker for a result; all files are then returned in one ClipData,
        // with the first as its initial item.
        activity.findViewById<View>(R.id.fileSelectButton).performClick()
        val picked = Intent().apply { clipData = ClipData.newRawUri("", files[0]).apply { files.drop(1).forEach { addItem(ClipData.Item(it)) } } }
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, picked)
        // The list fills only after the result is handled, so wait until every file is in it.
        idleUntil { activity.documentList.size == files.size }
        return activity
    }

    /**
     * Only a dialog still showing counts, so a dismissed one reads as null.
     */
    private fun dialog() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
    private fun dialogText(id: Int) = dialog()?.findViewById<TextView>(id)?.text?.toString()
    private fun clickPositive() = (dialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick().also { idleUntil { true } }

    /** Submit; the upload progress shows; after the uploads, Pay Now. Returns the payment confirmation's text. */
    private fun submitAndPay(activity: NewPrintPageActivity): String? {
        activity.findViewById<View>(R.id.submitPrintButton).performClick()
        // The upload progress popup must be up right after the click, before any upload completes.
        assertEquals("Uploading documents...", dialogText(R.id.tvUploadProgress))
        // Uploads go to the server over HTTP, so this wait gets a 15000 limit until the popup with
        // Pay Now appears.
        idleUntil(15000) { dialog()?.findViewById<View>(R.id.btnPayNow) != null }
        val confirmation = dialogText(R.id.tvPaymentMessage)
        assertEquals(Color.WHITE, dialog()!!.findViewById<TextView>(R.id.tvPaymentMessage).currentTextColor)
        dialog()!!.findViewById<View>(R.id.btnPayNow).performClick()
        return confirmation
    }

    /** Runs the payment page the print page started; the gateway's page links to its completion URL. */
    private fun payPage(started: Intent): PayStationWebViewActivity {
        val pay = Robolectric.buildActivity(PayStationWebViewActivity::class.java, started).setup().get()
        // The server's payment page links to its completion URL; passing that URL to
        // onPageFinished acts as the browser reaching it.
        val done = Regex("href=\"([^\"]+)\"").find(URL(started.getStringExtra("payment_url")).readText())!!.groupValues[1]
        shadowOf(pay.webView).webViewClient.onPageFinished(pay.webView, done)
        // Waits until the page finishes, or until verification has stopped and left a dialog
        // showing.
        idleUntil { pay.isFinishing || !pay.isVerifying && dialog() != null }
        return pay
    }

    private fun started(activity: NewPrintPageActivity): Intent {
        // The payment page is started only after the payment request returns, so wait for it.
        idleUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        return shadowOf(activity).nextStartedActivityForResult.intent
    }

    @Test
    fun submitUploadsEachDocumentPaysAndSavesTheBatchJob() {
        val activity = printPage(pdf("a.pdf", 3), png("b.png"))
        activity.promoCodeEdit.setText("WELCOME10")
        activity.applyPromoButton.performClick()
        // The promo must be applied before submitting, or the total would lack the discount.
        idleUntil { activity.appliedPromoCode != null }
        // 3 colour PDF pages at 5.0 and one colour image at 8.0, less 10%.
        assertEquals("Total Amount: ৳20.70\n\nDo you want to proceed with payment?", submitAndPay(activity))
        // 3 × 5.0 + 8.0 = 23.00, less 10% = 20.70.
        val started = started(activity)
        val invoice = started.getStringExtra("invoice_number")!!
        assertEquals(PayStationWebViewActivity::class.java.name, started.component!!.className)
        assertTrue(started.getStringExtra("payment_url")!!.startsWith("$server/pay?invoice_number=$invoice"))

        // With this invoice listed as paid, verification succeeds; the next test leaves it out and
        // the payment fails.
        SupabaseServer.paidInvoices += invoice
        val pay = payPage(started)
        assertEquals(PayStationWebViewActivity.RESULT_PAYMENT_COMPLETED, shadowOf(pay).resultCode)
        val paid = shadowOf(pay).resultIntent
        val trxId = paid.getStringExtra("transaction_id")!!
        assertEquals(listOf("20.70", "stand-in"), listOf(paid.getStringExtra("payment_amount"), paid.getStringExtra("payment_method")))

        // Hand the payment result to the print page as the system would on return.
        shadowOf(activity).receiveResult(started, PayStationWebViewActivity.RESULT_PAYMENT_COMPLETED, paid)
        idleUntil { dialog()?.findViewById<View>(R.id.tvBatchSuccessMessage) != null }
        assertEquals(Color.WHITE, dialog()!!.findViewById<TextView>(R.id.tvBatchSuccessMessage).currentTextColor)
        assertTrue(dialogText(R.id.tvBatchSuccessMessage)!!.startsWith("2 document(s) submitted successfully!\n\nTransaction ID: $trxId"))
        // The job lands in the collection named after the printer id, as exactly one document
        // whose id field matches its document id.
        val saved = db.collection("printer_01").get().result.documents.single()
        val job = saved.data!!
        assertEquals(saved.id, job["id"])
        // discountAmount 2.3 is 10% of 23.0.
        assertEquals(listOf(20.70, 2.3, "WELCOME10", trxId, invoice, "completed", "stand-in", "u1", "Ann", "Library"),
            listOf("totalCost", "discountAmount", "promoCode", "paymentTransactionId", "paymentInvoiceNumber", "paymentStatus",
                "paymentMethod", "userId", "userName", "printerName").map { job[it] })
        // Sorted by file name so a.pdf comes first and b.png second.
        @Suppress("UNCHECKED_CAST") val docs = (job["documents"] as List<Map<String, Any?>>).sortedBy { it["fileName"] as String }
        // documentCost is 3 × 5.0 = 15.0 for the PDF and 8.0 for the image at the colour image
        // rate.
        assertEquals("[[a.pdf, PDF, 3, COLOR, 1, 15.0], [b.png, IMAGE, 1, COLOR, 1, 8.0]]",
            docs.map { doc -> listOf("fileName", "fileType", "totalPages", "colorMode", "copies", "documentCost").map { doc[it] } }.toString())
        // The PDF is uploaded as the app renders it (4x its 200x280 points), the image as it was picked.
        assertEquals(3, Regex("/MediaBox \\[0 0 800 1120]").findAll(URL(docs[0]["fileUrl"] as String).readText()).count())
        // The image upload must equal the picked file byte for byte.
        assertArrayEquals(File(app.cacheDir, "b.png").readBytes(), URL(docs[1]["fileUrl"] as String).readBytes())

        dialog()!!.findViewById<View>(R.id.btnOk).performClick()
        // OK on the success popup clears the documents, the pending uploads and the invoice
        // number.
        assertTrue(activity.documentList.isEmpty() && activity.pendingUploadedDocuments.isEmpty() && activity.currentInvoiceNumber == null)
    }

    @Test
    fun unpaidAndCancelledPaymentsKeepTheOrder() {
        // This invoice is never marked paid, so verification reports a failure.
        val activity = printPage(png("b.png"))
        submitAndPay(activity)
        val started = started(activity)
        val pay = payPage(started)
        assertEquals("Your payment could not be completed. Please try again.", dialogText(android.R.id.message))
        // Answering the failure dialog finishes the payment page with RESULT_PAYMENT_FAILED.
        clickPositive()
        assertEquals(PayStationWebViewActivity.RESULT_PAYMENT_FAILED, shadowOf(pay).resultCode)

        // Failed and cancelled results each only show a toast; the document stays listed and no
        // job is saved.
        shadowOf(activity).receiveResult(started, shadowOf(pay).resultCode, shadowOf(pay).resultIntent)
        assertEquals("Payment failed. Please try again.", ShadowToast.getTextOfLatestToast())
        shadowOf(activity).receiveResult(started, PayStationWebViewActivity.RESULT_PAYMENT_CANCELLED, null)
        assertEquals("Payment was cancelled", ShadowToast.getTextOfLatestToast())
        idleUntil { true }
        assertEquals(listOf("b.png"), activity.documentList.map { it.fileName })
        assertTrue(db.collection("printer_01").get().result.documents.isEmpty())
    }

    @Test
    fun aFailedPaymentRequestShowsTheServersMessage() {
        // An unknown function makes the server answer 404; its body appears in the error dialog,
        // and no payment page starts.
        db.collection("supabase_config").document("default").update(mapOf("paymentUrl" to "$server/functions/v1/no-such-function"))
        val activity = printPage(png("b.png"))
        submitAndPay(activity)
        idleUntil { dialog() is AlertDialog }
        assertEquals("Server error (404): {\"message\":\"Not found\"}", dialogText(android.R.id.message))
        assertTrue(shadowOf(activity).peekNextStartedActivityForResult() == null)
    }

    @Test
    fun paymentPageChecksTheCompletionUrlAndAsksBeforeCancelling() {
        // Without a payment_url extra the page finishes at once with RESULT_PAYMENT_CANCELLED.
        val none = Robolectric.buildActivity(PayStationWebViewActivity::class.java, Intent(app, PayStationWebViewActivity::class.java)).setup().get()
        assertTrue(none.isFinishing)
        assertEquals(PayStationWebViewActivity.RESULT_PAYMENT_CANCELLED, shadowOf(none).resultCode)

        // An unknown verify function makes every verification get a 404.
        db.collection("supabase_config").document("default").update(mapOf("verifyUrl" to "$server/functions/v1/no-such-function"))
        val intent = Intent(app, PayStationWebViewActivity::class.java).putExtra("payment_url", "$server/pay?invoice_number=INV_1")
            .putExtra("invoice_number", "INV_1")
        val pay = Robolectric.buildActivity(PayStationWebViewActivity::class.java, intent).setup().get()
        val client = shadowOf(pay.webView).webViewClient
        // No trx_id in the URL, so nothing is sent for verification.
        client.onPageFinished(pay.webView, "$server/payment/success?invoice_number=INV_1")
        assertEquals("Cannot verify payment - missing invoice number or transaction ID", dialogText(android.R.id.message))
        // The invoice number differs from the extra's INV_1.
        client.onPageFinished(pay.webView, "$server/payment/success?invoice_number=INV_2&trx_id=TRX1")
        assertEquals("Cannot verify payment - invoice number mismatch", dialogText(android.R.id.message))
        dialog()!!.dismiss()

        // A verification that fails is sent again by Retry.
        val done = "$server/payment/success?invoice_number=INV_1&trx_id=TRX1"
        pay.webView.loadUrl(done)
        // Matching invoice and a trx_id, so verification is sent and fails on the 404.
        client.onPageFinished(pay.webView, done)
        val failed = "Verification failed: Server error: 404 - {\"message\":\"Not found\"}"
        idleUntil { !pay.isVerifying }
        assertEquals(failed, dialogText(android.R.id.message))
        // The positive button retries, and the second attempt fails with the same message.
        clickPositive()
        idleUntil { !pay.isVerifying }
        assertEquals(failed, dialogText(android.R.id.message))
        dialog()!!.dismiss()

        // Back asks for confirmation instead of leaving; only the positive answer finishes with
        // RESULT_PAYMENT_CANCELLED.
        pay.onBackPressed()
        assertEquals("Are you sure you want to cancel this payment?", dialogText(android.R.id.message))
        assertFalse(pay.isFinishing)
        clickPositive()
        assertTrue(pay.isFinishing)
        assertEquals(PayStationWebViewActivity.RESULT_PAYMENT_CANCELLED, shadowOf(pay).resultCode)
    }
}
