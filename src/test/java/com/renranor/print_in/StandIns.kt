package com.renranor.print_in

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.pdf.LoadParams
import android.graphics.pdf.PdfProcessor
import android.graphics.pdf.RenderParams
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.firestore.FirebaseFirestore
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import standin.SupabaseServer
import java.io.File
import java.io.FileInputStream

/** Empties the stand-in stores, signs out and starts the Supabase stand-in; returns its URL. */
fun resetStandIns(): String {
    FirebaseFirestore.getInstance().clearPersistence()
    FirebaseDatabase.getInstance().getReference("").setValue(null)
    FirebaseAuth.getInstance().signOut()
    return SupabaseServer.start()
}

/** Runs the main looper until work done on other threads has come back to it. */
fun idleUntil(timeoutMs: Long = 5000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    shadowOf(Looper.getMainLooper()).idle()
}

/** PDFium is native and absent under Robolectric: a page is each "/Type /Page" entry of the file, 200 x 280 points, rendered blank. */
@Implements(PdfProcessor::class, isInAndroidSdk = false)
class ShadowPdfProcessor {
    private var pages = 0

    @Implementation
    fun create(input: ParcelFileDescriptor, params: LoadParams?) {
        pages = Regex("/Type\\s*/Page\\b").findAll(FileInputStream(input.fileDescriptor).readBytes().toString(Charsets.ISO_8859_1)).count()
    }

    @Implementation fun getNumPages() = pages
    @Implementation fun getPageWidth(index: Int) = 200
    @Implementation fun getPageHeight(index: Int) = 280
    @Implementation fun retainPage(index: Int) {}
    @Implementation fun releasePage(index: Int) {}
    @Implementation fun renderPage(index: Int, bitmap: Bitmap, clip: Rect?, transform: Matrix?, params: RenderParams, hideTextAnnots: Boolean) {}
    @Implementation fun ensurePdfDestroyed() {}
}

/** The document picker's side: files of the cache dir by name, typed by extension. */
class PickedFiles : ContentProvider() {
    override fun onCreate() = true
    override fun getType(uri: Uri) = if (uri.lastPathSegment!!.endsWith(".pdf")) "application/pdf" else "image/png"
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
        MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME)).apply { addRow(arrayOf(uri.lastPathSegment)) }
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(File(context!!.cacheDir, uri.lastPathSegment!!), ParcelFileDescriptor.MODE_READ_ONLY)
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}
