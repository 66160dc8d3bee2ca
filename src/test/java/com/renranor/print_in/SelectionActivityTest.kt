package com.renranor.print_in

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SelectionActivityTest {
    private lateinit var uid: String
    private lateinit var base: String
    private val main get() = shadowOf(Looper.getMainLooper())

    @Before
    fun setUp() {
        base = resetStandIns()
        SelectionActivity.sessionPrinterId = null
        SelectionActivity.sessionPrinterName = null
        uid = FirebaseAuth.getInstance().signInAnonymously().result.user!!.uid
    }

    private fun start(intent: Intent = Intent()) =
        Robolectric.buildActivity(SelectionActivity::class.java, intent).setup().get()

    private fun printer(id: String, vararg fields: Pair<String, Any?>) =
        FirebaseDatabase.getInstance().getReference("printers/$id").setValue(mapOf(*fields))

    /** Clicks [button], checks the scanner opened, and hands back what ZXing returns for [code] (null: cancelled). */
    private fun scan(activity: SelectionActivity, button: Int, code: String?): Dialog? {
        val before = ShadowDialog.getLatestDialog()
        activity.findViewById<View>(button).performClick()
        main.idle()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PortraitCaptureActivity::class.java.name, started.component?.className)
        val data = code?.let { Intent().putExtra("SCAN_RESULT", it).putExtra("SCAN_RESULT_FORMAT", "QR_CODE") }
        shadowOf(activity).receiveResult(started, if (code == null) Activity.RESULT_CANCELED else Activity.RESULT_OK, data)
        main.idle()
        return ShadowDialog.getLatestDialog()?.takeIf { it !== before && it.isShowing }
    }

    private fun message(dialog: Dialog?) = dialog!!.findViewById<TextView>(android.R.id.message).text.toString()

    private fun page(slider: ViewPager2) = (slider.getChildAt(0) as RecyclerView).getChildAt(0)

    private fun activeDot(activity: SelectionActivity): Int {
        val dots = activity.findViewById<LinearLayout>(R.id.sliderIndicator)
        return (0 until dots.childCount).single {
            shadowOf((dots.getChildAt(it) as ImageView).drawable).createdFromResId == R.drawable.indicator_active
        }
    }

    @Test
    fun adDocumentsWithAnImageBecomeSlidesThatAdvanceByThemselves() {
        val ads = FirebaseFirestore.getInstance().collection("ad")
        ads.document("a").set(mapOf("imageUrl" to "$base/storage/v1/object/public/ads/a.png", "title" to "A"))
        ads.document("b").set(mapOf("imageUrl" to "$base/storage/v1/object/public/ads/b.png", "title" to "B"))
        ads.document("c").set(mapOf("title" to "no image"))
        val activity = start()
        val slider = activity.findViewById<ViewPager2>(R.id.adSlider)
        assertEquals(2, slider.adapter!!.itemCount)
        assertEquals("A", page(slider).findViewById<TextView>(R.id.adTitle).text.toString())
        assertEquals(0, activeDot(activity))

        main.idleFor(Duration.ofMillis(3500))
        assertEquals(1, slider.currentItem)
        assertEquals(1, activeDot(activity))
        main.idleFor(Duration.ofMillis(3500))
        assertEquals(0, slider.currentItem)

        ads.document("a").set(mapOf("title" to "A"))
        ads.document("b").set(mapOf("imageUrl" to ""))
        val fallback = start()
        val bundled = fallback.findViewById<ViewPager2>(R.id.adSlider)
        assertEquals(3, bundled.adapter!!.itemCount)
        val image = page(bundled).findViewById<ImageView>(R.id.adImage)
        assertEquals(R.drawable.ad_slide_1, shadowOf(image.drawable).createdFromResId)
        assertEquals(3, fallback.findViewById<LinearLayout>(R.id.sliderIndicator).childCount)
    }

    @Test
    fun scanningAnOnlinePrinterSelectsItAndOpensThePrintPage() {
        printer("printer_01", "lastSeen" to System.currentTimeMillis(), "status" to "online", "IsPageAv" to true,
            "location" to "Central Library")
        val activity = start(Intent().putExtra("USER_NAME", "Ann").putExtra("USER_PHONE", "+8801700000000"))

        assertNull(scan(activity, R.id.scanPrintersButton, " printer_01 "))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.selectedPrinterLayout).visibility)
        assertEquals("Central Library", activity.findViewById<TextView>(R.id.selectedPrinterName).text.toString())
        assertEquals("printer_01", SelectionActivity.sessionPrinterId)
        val user = FirebaseFirestore.getInstance().collection("users").document(uid).get().result
        assertEquals("printer_01", user.getString("lastSelectedPrinterId"))
        assertEquals("Central Library", user.getString("lastSelectedPrinterName"))

        main.idleFor(Duration.ofMillis(800))
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(NewPrintPageActivity::class.java.name, next.component?.className)
        assertEquals("printer_01", next.getStringExtra(SelectionActivity.EXTRA_PRINTER_ID))
        assertEquals("Central Library", next.getStringExtra(SelectionActivity.EXTRA_PRINTER_NAME))
        assertEquals(uid, next.getStringExtra(SelectionActivity.EXTRA_USER_ID))
        assertEquals("Ann", next.getStringExtra(SelectionActivity.EXTRA_USER_NAME))
        assertEquals("+8801700000000", next.getStringExtra(SelectionActivity.EXTRA_USER_PHONE))
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun badCodesUnknownAndOfflinePrintersAreNotSelected() {
        val activity = start()
        assertNull(scan(activity, R.id.scanPrintersButton, null))
        assertEquals("QR code is empty", message(scan(activity, R.id.scanPrintersButton, "  ")))
        assertEquals("QR code format invalid", message(scan(activity, R.id.scanPrintersButton, "p".repeat(101))))
        assertEquals("QR code contains invalid characters", message(scan(activity, R.id.scanPrintersButton, "printers/x")))
        assertEquals("Printer not registered in system", message(scan(activity, R.id.scanPrintersButton, "p".repeat(100))))

        val now = System.currentTimeMillis()
        printer("no_heartbeat", "IsPageAv" to true)
        printer("disabled", "lastSeen" to now, "status" to "disabled", "IsPageAv" to true)
        printer("short_timeout", "lastSeen" to now - 6_000, "heartbeatTimeout" to 1_000, "IsPageAv" to true)
        printer("long_timeout", "lastSeen" to now - 301_000, "heartbeatTimeout" to 900_000, "IsPageAv" to true)
        for (id in listOf("no_heartbeat", "disabled", "short_timeout", "long_timeout")) {
            val dialog = scan(activity, R.id.scanPrintersButton, id)
            assertNotNull(id, dialog!!.findViewById(R.id.btnScanAgain))
            assertNull(SelectionActivity.sessionPrinterId)
        }
        // Scan Again in the offline dialog reopens the scanner.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnScanAgain).performClick()
        main.idleFor(Duration.ofMillis(300))
        assertEquals(PortraitCaptureActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.selectedPrinterLayout).visibility)

        // A timeout under 5 s counts as 5 s: a printer seen 3 s ago is online.
        printer("short_timeout", "lastSeen" to System.currentTimeMillis() - 3_000, "heartbeatTimeout" to 1_000, "IsPageAv" to true)
        assertNull(scan(activity, R.id.scanPrintersButton, "short_timeout"))
        assertEquals("short_timeout", SelectionActivity.sessionPrinterId)
    }

    @Test
    fun aPrinterOutOfPaperOffersTheRefillerTheContactNumberOrTryAgain() {
        val activity = start()
        val now = System.currentTimeMillis()
        printer("p1", "lastSeen" to now, "IsPageAv" to false, "contactNumber" to "8801700000001",
            "refillerContact" to "8801700000002", "location" to "Library")
        printer("p2", "lastSeen" to now, "contactNumber" to "8801700000001", "location" to "Hall B")
        printer("p3", "lastSeen" to now, "IsPageAv" to false)
        val expected = mapOf(
            "p1" to Triple("Support: 8801700000002", "https://wa.me/8801700000002", "Library"),
            "p2" to Triple("Contact: 8801700000001", "https://wa.me/8801700000001", "Hall B"),
        )
        for ((id, want) in expected) {
            val dialog = scan(activity, R.id.scanPrintersButton, id)!!
            assertEquals(want.first, dialog.findViewById<TextView>(R.id.contactText).text.toString())
            dialog.findViewById<Button>(R.id.callRefillBtn).performClick()
            val chat = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, chat.action)
            assertTrue(chat.dataString!!.startsWith(want.second + "?text="))
            assertTrue(chat.data!!.getQueryParameter("text")!!.startsWith("Hello! I need paper refill for printer at ${want.third}."))
            assertNull(SelectionActivity.sessionPrinterId)
        }
        val dialog = scan(activity, R.id.scanPrintersButton, "p3")!!
        val button = dialog.findViewById<Button>(R.id.callRefillBtn)
        assertEquals("Try Again", button.text.toString())
        button.performClick()
        main.idleFor(Duration.ofMillis(300))
        assertEquals(PortraitCaptureActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun changePrinterContinueAndTheSessionPrinterOnReturn() {
        printer("printer_01", "lastSeen" to System.currentTimeMillis(), "IsPageAv" to true)
        scan(start(), R.id.scanPrintersButton, "printer_01")

        val again = start()
        assertEquals(View.VISIBLE, again.findViewById<View>(R.id.selectedPrinterLayout).visibility)
        assertEquals("printer_01", again.findViewById<TextView>(R.id.selectedPrinterName).text.toString())
        again.findViewById<View>(R.id.continueButton).performClick()
        val next = shadowOf(again).nextStartedActivity
        assertEquals(NewPrintPageActivity::class.java.name, next.component?.className)
        assertEquals("printer_01", next.getStringExtra(SelectionActivity.EXTRA_PRINTER_ID))

        assertNull(scan(again, R.id.changePrinterButton, null))
        assertEquals(View.GONE, again.findViewById<View>(R.id.selectedPrinterLayout).visibility)
        assertEquals(View.VISIBLE, again.findViewById<View>(R.id.scanPrintersButton).visibility)
        assertNull(SelectionActivity.sessionPrinterId)
    }

    @Test
    fun contactOpensWhatsAppAndLogoutSignsOut() {
        SelectionActivity.sessionPrinterId = "printer_01"
        val activity = start(Intent().putExtra(SelectionActivity.EXTRA_WHATSAPP_NUMBER, "8801711111111")
            .putExtra(SelectionActivity.EXTRA_WHATSAPP_MESSAGE, "Help me?"))
        activity.findViewById<View>(R.id.contactUsFab).performClick()
        assertEquals(Uri.parse("https://wa.me/8801711111111?text=Help%20me%3F"), shadowOf(activity).nextStartedActivity.data)

        activity.findViewById<View>(R.id.menuButton).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        val click = shadowOf(menu).onMenuItemClickListener
        click.onMenuItemClick(menu.menu.findItem(R.id.contact))
        assertEquals(Uri.parse("https://wa.me/8801711111111?text=Help%20me%3F"), shadowOf(activity).nextStartedActivity.data)

        click.onMenuItemClick(menu.menu.findItem(R.id.menu_logout))
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertNull(SelectionActivity.sessionPrinterId)
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertTrue(activity.isFinishing)
    }
}
