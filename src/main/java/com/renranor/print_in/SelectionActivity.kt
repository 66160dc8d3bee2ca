/*
 * Lets a signed-in user choose a printer by scanning its QR code, checks that printer in the
 * Firebase Realtime Database, and passes the chosen printer with the user and contact details to
 * NewPrintPageActivity. onCreate gathers user data from the launching Intent or Firebase Auth,
 * writes a user record to Firestore, builds an auto-scrolling ad slider and restores any printer
 * kept in the companion-object session fields. A scan comes back through onActivityResult and is
 * format-checked. validatePrinterFromRTDB then ends in an invalid, offline, out-of-paper or
 * success outcome. Success updates the card, saves the choice to Firestore and the session, and
 * navigates after a short animation.
 */
package com.renranor.print_in

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Log
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import coil.load
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textview.MaterialTextView
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.google.zxing.integration.android.IntentIntegrator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import java.util.regex.Pattern
import kotlin.math.abs

/**
 * Holds the selected printer in printerId and printerName, with null meaning none chosen. Whenever
 * either changes, updatePrinterUI must be called so the card and the scan button match.
 */
class SelectionActivity : AppCompatActivity() {

    private lateinit var auth: FirebaseAuth
    private lateinit var firestore: FirebaseFirestore
    private lateinit var scanPrintersButton: MaterialButton
    private lateinit var continueButton: MaterialButton
    private lateinit var changePrinterButton: MaterialButton
    private lateinit var contactUsFab: FloatingActionButton
    private lateinit var userProfileImage: ImageView
    private lateinit var menuButton: ImageButton
    private lateinit var notificationButton: ImageButton
    private lateinit var selectedPrinterLayout: MaterialCardView
    private lateinit var selectedPrinterName: MaterialTextView
    private lateinit var selectedPrinterStatus: MaterialTextView
    /**
     * Set just before the automatic navigation that follows a successful scan, and cleared in
     * onResume. The delayed success callback checks it so it does not start a second navigation
     * while one it started is still pending.
     */
    var isNavigating = false
    private var loadingOverlay: View? = null
    private var loadingProgressBar: android.widget.ProgressBar? = null
    var loadingText: android.widget.TextView? = null

    /**
     * Null means no printer is selected. The scan button's click branch and updatePrinterUI both
     * test this field.
     */
    private var printerId: String? = null
    private var printerName: String? = null
    private var userId: String? = null
    private var userName: String? = null
    private var userPhoto: String? = null
    private var userPhone: String? = null
    /**
     * Default contact values; getWhatsAppInfo replaces them from the Intent or the session fields
     * before any click handler can read them.
     */
    private var whatsappNumber: String = "8800000000000"
    private var whatsappMessage: String = "I am facing at Borno. Is there anyone avaiable to talk."

    private lateinit var adSlider: ViewPager2
    private lateinit var sliderIndicator: LinearLayout
    private var adSliderAdapter: AdSliderAdapter? = null
    /**
     * Bound to the main looper so sliderRunnable can change the ViewPager2 directly. The same
     * Handler is used to post and remove the runnable, which keeps its removeCallbacks calls
     * effective.
     */
    private val sliderHandler = Handler(Looper.getMainLooper())
    /**
     * Kept in step with swipes by the page-change callback, so auto-advance continues from the
     * page the user left rather than from an old index.
     */
    private var currentSlide = 0
    private val activityScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * Advances one page and reposts itself, so a single post keeps the loop going until callbacks
     * are removed. With 3 slides and currentSlide 2, (2 + 1) % 3 = 0 wraps back to the first page.
     * If the adapter is missing or empty, nothing is reposted and the loop stops.
     */
    private val sliderRunnable = object : Runnable {
        override fun run() {
            adSliderAdapter?.let { adapter ->
                if (adapter.itemCount > 0) {
                    currentSlide = (currentSlide + 1) % adapter.itemCount
                    adSlider.setCurrentItem(currentSlide, true)
                    sliderHandler.postDelayed(this, AUTO_SCROLL_DELAY)
                }
            }
        }
    }

    companion object {
        private const val TAG = "SelectionActivity"

        /**
         * Companion fields live as long as the process and are shared by every instance of this
         * activity. A selection therefore survives leaving and re-creating the screen, but not a
         * process restart.
         */
        var sessionPrinterId: String? = null
        var sessionPrinterName: String? = null
        var sessionWhatsappNumber: String = "8800000000000"
        var sessionWhatsappMessage: String = "I am facing at Borno. Is there anyone avaiable to talk."

        /**
         * Keys for the extras that navigateToDocumentSelection puts on the outgoing Intent.
         * getUserDataAndStore reads differently named keys such as "USER_ID".
         */
        const val EXTRA_PRINTER_ID = "printer_id"
        const val EXTRA_PRINTER_NAME = "printer_name"
        const val EXTRA_USER_ID = "user_id"
        const val EXTRA_USER_NAME = "user_name"
        const val EXTRA_USER_PHOTO = "user_photo"
        const val EXTRA_USER_PHONE = "user_phone"
        const val EXTRA_WHATSAPP_NUMBER = "whatsapp_number"
        const val EXTRA_WHATSAPP_MESSAGE = "whatsapp_message"

        /**
         * Milliseconds between automatic slide changes, used both for the first post and for each
         * repost.
         */
        private const val AUTO_SCROLL_DELAY = 3500L
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select)

        // Requests a fullscreen layout with a hidden status bar, using the older system UI
        // visibility flags.
        window.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_FULLSCREEN
                )
        actionBar?.hide()

        auth = FirebaseAuth.getInstance()
        firestore = FirebaseFirestore.getInstance()

        // Order matters here. User fields must be filled before loadUserProfile reads userPhoto.
        // initViews must run before any call that touches the lateinit views, or those calls would
        // throw UninitializedPropertyAccessException.
        getUserDataAndStore()
        getWhatsAppInfo()
        initViews()
        loadAdSlidesFromFirebase()
        setupClickListeners()
        loadUserProfile()
        restorePrinterSelection()
    }

    /**
     * Intent extras win over the Firebase user's own values, field by field. Without a signed-in
     * user, only the extras are used and nothing is written to Firestore.
     */
    private fun getUserDataAndStore() {
        val firebaseUser = auth.currentUser

        if (firebaseUser != null) {
            userId = intent.getStringExtra("USER_ID") ?: firebaseUser.uid
            userName = intent.getStringExtra("USER_NAME") ?: firebaseUser.displayName
            userPhoto = intent.getStringExtra("USER_PHOTO") ?: firebaseUser.photoUrl?.toString()
            userPhone = intent.getStringExtra("USER_PHONE") ?: firebaseUser.phoneNumber
            // Only reached with a signed-in user, so the Firestore write always has the Auth
            // account's email and anonymity flag.
            storeUserInformation(firebaseUser.phoneNumber, firebaseUser.email, firebaseUser.isAnonymous)
        } else {
            userId = intent.getStringExtra("USER_ID")
            userName = intent.getStringExtra("USER_NAME")
            userPhoto = intent.getStringExtra("USER_PHOTO")
            userPhone = intent.getStringExtra("USER_PHONE")
        }
    }


    private fun getWhatsAppInfo() {
        // Prefer values passed via Intent, fall back to session values
        whatsappNumber = intent.getStringExtra(EXTRA_WHATSAPP_NUMBER) ?: sessionWhatsappNumber
        whatsappMessage = intent.getStringExtra(EXTRA_WHATSAPP_MESSAGE) ?: sessionWhatsappMessage

        // Store in session for consistency
        sessionWhatsappNumber = whatsappNumber
        sessionWhatsappMessage = whatsappMessage
    }

    /**
     * Wrapped in runOnUiThread because it is also called from Firebase listeners and posted
     * Handler callbacks. It re-enables the three buttons that showLoadingOverlay disables.
     */
    fun hideLoadingOverlay() {
        runOnUiThread {
            loadingOverlay?.visibility = View.GONE
            scanPrintersButton.isEnabled = true
            continueButton.isEnabled = true
            changePrinterButton.isEnabled = true
        }
    }

    /**
     * Binds every view field. The three overlay views are nullable, so code that uses them
     * tolerates a layout without them.
     */
    private fun initViews() {
        contactUsFab = findViewById(R.id.contactUsFab)
        continueButton = findViewById(R.id.continueButton)
        scanPrintersButton = findViewById(R.id.scanPrintersButton)
        userProfileImage = findViewById(R.id.userProfileImage)
        menuButton = findViewById(R.id.menuButton)
        notificationButton = findViewById(R.id.notificationButton)
        selectedPrinterLayout = findViewById(R.id.selectedPrinterLayout)
        selectedPrinterName = findViewById(R.id.selectedPrinterName)
        selectedPrinterStatus = findViewById(R.id.selectedPrinterStatus)
        changePrinterButton = findViewById(R.id.changePrinterButton)
        adSlider = findViewById(R.id.adSlider)
        sliderIndicator = findViewById(R.id.sliderIndicator)

        loadingOverlay = findViewById(R.id.loadingOverlay)
        loadingProgressBar = findViewById(R.id.loadingProgressBar)
        loadingText = findViewById(R.id.loadingText)
    }

    /**
     * Reads every document in the "ad" collection. Documents without a non-empty imageUrl are
     * skipped, and a missing title or description becomes "". If no slide survives, or the read
     * fails, the three bundled drawable slides are used, so the slider is always set up once per
     * onCreate.
     */
    private fun loadAdSlidesFromFirebase() {
        firestore.collection("ad")
            .get()
            .addOnSuccessListener { documents ->
                val adSlides = mutableListOf<AdSlide>()

                for (document in documents) {
                    val imageUrl = document.getString("imageUrl") ?: ""
                    val title = document.getString("title") ?: ""
                    val description = document.getString("description") ?: ""

                    if (imageUrl.isNotEmpty()) {
                        adSlides.add(AdSlide(imageUrl, title, description))
                    }
                }

                if (adSlides.isNotEmpty()) {
                    setupAdSlider(adSlides)
                } else {
                    setupAdSliderWithFallback()
                }
            }
            .addOnFailureListener { e ->
                setupAdSliderWithFallback()
            }
    }

    /**
     * Builds the slider with an empty click handler. offscreenPageLimit 3 keeps neighbouring pages
     * created, and turning off clipping lets them show beside the current page while the
     * transformer shrinks them.
     */
    private fun setupAdSlider(adSlides: List<AdSlide>) {
        adSliderAdapter = AdSliderAdapter(adSlides) { }

        adSlider.adapter = adSliderAdapter
        adSlider.offscreenPageLimit = 3

        adSlider.setClipToPadding(false)
        adSlider.setClipChildren(false)

        // The first child of a ViewPager2 is its internal RecyclerView. Overscroll is disabled
        // there because the ViewPager2 itself does not draw the edge effect.
        val recyclerView = adSlider.getChildAt(0)
        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER

        // f is 1 on the centred page and 0 one page away. Position 0 gives scale 1 and alpha 1,
        // position 0.5 gives scale 0.925 and alpha 0.75, and position ±1 gives scale 0.85 and
        // alpha 0.5. Pages farther out shrink and fade further, so position 2 gives scale 0.7 and
        // alpha 0.
        adSlider.setPageTransformer { page, position ->
            val f = 1f - abs(position)
            val scaleFactor = 0.85f + (0.15f * f)
            page.scaleX = scaleFactor
            page.scaleY = scaleFactor
            page.alpha = 0.5f + (0.5f * f)
        }

        // Indicators must exist before setCurrentIndicator(0) runs, because that method only
        // recolours children that are already in sliderIndicator.
        setupIndicators(adSlides.size)
        setCurrentIndicator(0)

        // Keeps currentSlide and the dots in step with both swipes and auto-advance.
        // setCurrentItem in sliderRunnable also triggers onPageSelected.
        val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                currentSlide = position
                setCurrentIndicator(position)
            }
        }
        adSlider.registerOnPageChangeCallback(pageChangeCallback)

        // Posted here as well as in onResume because the slides may arrive after onResume. Any
        // earlier post is removed first, so only one loop advances the slider.
        sliderHandler.removeCallbacks(sliderRunnable)
        sliderHandler.postDelayed(sliderRunnable, AUTO_SCROLL_DELAY)
    }

    /**
     * Used when Firestore has no usable ads or the read fails. These slides use drawable resources
     * instead of URLs, through the other AdSlide constructor.
     */
    private fun setupAdSliderWithFallback() {
        val fallbackSlides = listOf(
            AdSlide(R.drawable.ad_slide_1, "Fast Printing", "Print documents in seconds"),
            AdSlide(R.drawable.ad_slide_2, "High Quality", "Premium print quality"),
            AdSlide(R.drawable.ad_slide_3, "Easy to Use", "Simple and intuitive interface")
        )
        setupAdSlider(fallbackSlides)
    }

    /**
     * Clears old dots first, so rebuilding never leaves extra indicators. All dots share one
     * LayoutParams object, and the margins of 8 are in pixels, not dp.
     */
    private fun setupIndicators(count: Int) {
        sliderIndicator.removeAllViews()

        val indicators = arrayOfNulls<ImageView>(count)
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        params.setMargins(8, 0, 8, 0)

        for (i in indicators.indices) {
            indicators[i] = ImageView(this)
            indicators[i]?.setImageDrawable(
                ContextCompat.getDrawable(this, R.drawable.indicator_inactive)
            )
            indicators[i]?.layoutParams = params
            sliderIndicator.addView(indicators[i])
        }
    }

    /**
     * Marks only the child at position as active and every other child as inactive. A position
     * outside 0 until childCount leaves all dots inactive. The cast assumes sliderIndicator holds
     * only the ImageViews added by setupIndicators.
     */
    private fun setCurrentIndicator(position: Int) {
        val childCount = sliderIndicator.childCount
        for (i in 0 until childCount) {
            val imageView = sliderIndicator.getChildAt(i) as ImageView
            if (i == position) {
                imageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.indicator_active))
            } else {
                imageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.indicator_inactive))
            }
        }
    }

    /**
     * Anonymous users always get the bundled profile drawable. Everyone else gets userPhoto loaded
     * through Coil, and a missing or failing photo shows the same drawable through the error
     * setting.
     */
    private fun loadUserProfile() {
        val currentUser = auth.currentUser
        if (currentUser?.isAnonymous == true) {
            userProfileImage.setImageResource(R.drawable.ic_profile_pic)
        } else {
            userProfileImage.load(userPhoto) {
                placeholder(R.drawable.ic_profile_pic)
                error(R.drawable.ic_profile_pic)
            }
        }
    }

    private fun setupClickListeners() {
        contactUsFab.setOnClickListener {
            openWhatsAppChat(whatsappNumber, whatsappMessage)
        }

        // With a printer selected, this button skips scanning and goes straight on.
        // updatePrinterUI hides the button in that state, so in practice it is shown only when
        // printerId is null.
        scanPrintersButton.setOnClickListener {
            if (printerId != null) {
                navigateToDocumentSelection()
            } else {
                startQRScanner()
                vibrateSuccess()
            }
        }

        continueButton.setOnClickListener {
            navigateToDocumentSelection()
        }

        // The selection is cleared before scanning, so a cancelled or failed scan leaves no
        // printer selected.
        changePrinterButton.setOnClickListener {
            // Clear current printer selection and restart scanning
            resetPrinterSelection()
            startQRScanner()
        }

        userProfileImage.setOnClickListener {
        }

        menuButton.setOnClickListener {
            showUserMenu()
        }

        notificationButton.setOnClickListener {
        }
    }

    /**
     * Runs the checks in a fixed order: node missing gives the invalid-QR dialog; lastSeen
     * missing, a "disabled" or "inactive" status, or a stale heartbeat gives the offline dialog;
     * IsPageAv false gives the out-of-paper dialog; otherwise the printer is accepted. Every
     * failing exit hides the overlay before it shows a dialog.
     */
    private fun validatePrinterFromRTDB(scannedPrinterId: String) {
        // Validate input
        if (scannedPrinterId.isBlank()) {
            showInvalidQRDialog("QR code is empty")
            return
        }

        // onActivityResult already trims its input, so trimming here only matters for other
        // callers. The trimmed value is used both as the database key and as the stored printerId.
        val cleanId = scannedPrinterId.trim()
        Log.d(TAG, "validatePrinterFromRTDB: Starting validation for $cleanId")

        // Show loading indicator
        showLoadingOverlay("Verifying printer...")

        // The ID becomes a child key under "printers". Realtime Database keys cannot contain '.',
        // '#', '$', '[' or ']', and '/' would split the path, which is why onActivityResult allows
        // only letters, digits, '_' and '-'.
        val rtdbRef = FirebaseDatabase.getInstance()
            .getReference("printers")
            .child(cleanId)

        rtdbRef.get().addOnSuccessListener { snapshot ->
            try {
                Log.d(TAG, "RTDB fetch successful, exists: ${snapshot.exists()}")

                if (!snapshot.exists()) {
                    hideLoadingOverlay()
                    showInvalidQRDialog("Printer not registered in system")
                    return@addOnSuccessListener
                }

                // Extract printer data with null safety
                showLoadingOverlay("Checking printer status...")

                // Each field is read on its own. A type mismatch throws from getValue, and the
                // catch gives that one field a default instead of failing the whole check.
                val lastSeen = try {
                    snapshot.child("lastSeen").getValue(Long::class.java)
                } catch (e: Exception) {
                    Log.e(TAG, "Error parsing lastSeen", e)
                    null
                }

                val status = try {
                    snapshot.child("status").getValue(String::class.java)
                } catch (e: Exception) {
                    Log.e(TAG, "Error parsing status", e)
                    null
                }

                // A missing IsPageAv counts as false, so an online printer without this flag is
                // treated as out of paper.
                val isPageAv = try {
                    snapshot.child("IsPageAv").getValue(Boolean::class.java) ?: false
                } catch (e: Exception) {
                    false
                }

                // Missing or unreadable timeouts default to 30 000 ms before the range clamp below
                // is applied.
                val timeout = try {
                    snapshot.child("heartbeatTimeout").getValue(Long::class.java) ?: 30000L
                } catch (e: Exception) {
                    Log.e(TAG, "Error parsing timeout", e)
                    30000L
                }

                val contactNumber = try {
                    snapshot.child("contactNumber").getValue(String::class.java) ?: ""
                } catch (e: Exception) {
                    Log.e(TAG, "Error parsing contactNumber", e)
                    ""
                }

                // Assigned to the class-level lateinit field because the refill messages built
                // later in showPaperRunoutDialog and setupDefaultRefillButton read it. If the node
                // has no location, the printer ID is used.
                location = try {
                    snapshot.child("location").getValue(String::class.java) ?: cleanId
                } catch (e: Exception) {
                    Log.e(TAG, "Error parsing location", e)
                    cleanId
                }

                val now = System.currentTimeMillis()

                // Check if printer is offline
                if (lastSeen == null) {
                    Log.d(TAG, "Printer offline: lastSeen missing")
                    hideLoadingOverlay()
                    showPrinterOfflineDialog(contactNumber)
                    return@addOnSuccessListener
                }

                // Negative gaps are clamped to 0, so a lastSeen ahead of the phone's clock counts
                // as fresh. For example, now 1 000 000 and lastSeen 1 000 500 give a diff of 0,
                // not -500.
                val diff = (now - lastSeen).coerceAtLeast(0)
                Log.d(TAG, "Status=$status, LastSeen=$lastSeen, Now=$now, Diff=$diff, isPageAv=$isPageAv, timeout=$timeout")

                // Check explicit disabled/inactive status
                if (status == "disabled" || status == "inactive") {
                    Log.d(TAG, "Printer manually disabled")
                    hideLoadingOverlay()
                    showPrinterOfflineDialog(contactNumber)
                    return@addOnSuccessListener
                }

                // Validate timeout range (5 seconds to 5 minutes)
                val validTimeout = timeout.coerceIn(5_000L, 300_000L)

                // Check heartbeat timeout
                if (diff > validTimeout) {
                    Log.d(TAG, "Printer offline: heartbeat timeout (diff: $diff, timeout: $validTimeout)")
                    hideLoadingOverlay()
                    showPrinterOfflineDialog(contactNumber)
                    return@addOnSuccessListener
                }

                // Check page availability
                if (!isPageAv) {
                    Log.d(TAG, "Printer is online but pages not available")
                    hideLoadingOverlay()
                    showPaperRunoutDialog(cleanId, contactNumber)
                    return@addOnSuccessListener
                }

                // Success - printer is available
                printerName = location
                printerId = cleanId
                updatePrinterUI()
                storePrinterSelection()

                // Show success message
                Toast.makeText(this, "Printer connected: $location", Toast.LENGTH_SHORT).show()

                // Small delay before navigation
                showSuccessAnimation {
                    if (!isNavigating && !isFinishing) {
                        isNavigating = true
                        navigateToDocumentSelection()
                    }
                }

            } catch (e: Exception) {
                Log.e(TAG, "Error processing printer data", e)
                hideLoadingOverlay()
                showInvalidQRDialog("Error reading printer information")
            }

        }.addOnFailureListener { exception ->
            Log.e(TAG, "RTDB fetch failed", exception)
            hideLoadingOverlay()

            // Differentiate between permission, network and other errors
            val errorMessage = when {
                exception.message?.contains("permission", ignoreCase = true) == true ->
                    "Permission denied. Please contact support."
                exception.message?.contains("network", ignoreCase = true) == true ->
                    "Network error. Please check your connection."
                else -> "Failed to verify printer. Please try again."
            }

            showInvalidQRDialog(errorMessage)
        }
    }

    /**
     * Sends the current fields as extras, any of which can be null. continueButton calls this
     * without checking printerId, and every call vibrates first.
     */
    fun navigateToDocumentSelection() {
        vibrateSuccess()
        val intent = Intent(this, NewPrintPageActivity::class.java).apply {
            putExtra(EXTRA_PRINTER_ID, printerId)
            putExtra(EXTRA_PRINTER_NAME, printerName)
            putExtra(EXTRA_USER_ID, userId)
            putExtra(EXTRA_USER_NAME, userName)
            putExtra(EXTRA_USER_PHOTO, userPhoto)
            putExtra(EXTRA_USER_PHONE, userPhone)
            putExtra(EXTRA_WHATSAPP_NUMBER, whatsappNumber)
            putExtra(EXTRA_WHATSAPP_MESSAGE, whatsappMessage)
        }
        startActivity(intent)
    }

    fun openWhatsAppChat(number: String, message: String = "") {
        try {
            // Uri.encode percent-encodes the message, so spaces and punctuation survive in the
            // query string. An empty message gives a bare wa.me link.
            val url = if (message.isNotEmpty()) {
                "https://wa.me/$number?text=${Uri.encode(message)}"
            } else {
                "https://wa.me/$number"
            }

            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(url)
            }
            // Any exception, including having no app or browser to handle the link, ends in the
            // same short toast.
            startActivity(intent)

        } catch (e: Exception) {
            Toast.makeText(
                this,
                "WhatsApp not installed or error occurred",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * The state check happens before the UI-thread hop. After "Scan Again", the scanner starts 300
     * ms after the dialog is dismissed.
     */
    private fun showInvalidQRDialog(message: String = "Invalid QR code") {
        // Prevent dialog from showing if activity is finishing
        if (!isFinishing && !isDestroyed) {
            runOnUiThread {
                val builder = AlertDialog.Builder(this)
                    .setTitle("Invalid QR Code")
                    .setMessage(message)
                    .setPositiveButton("Scan Again") { dialog, _ ->
                        dialog.dismiss()
                        // Small delay before reopening scanner
                        Handler(Looper.getMainLooper()).postDelayed({
                            startQRScanner()
                        }, 300)
                    }
                    .setNegativeButton("Cancel") { dialog, _ ->
                        dialog.dismiss()
                    }

                builder.setCancelable(true)
                builder.create().show()
            }
        }
    }

    /**
     * Disables the three action buttons so a second scan or navigation cannot start during a
     * lookup. Calling it again while the overlay is showing only changes the text.
     */
    fun showLoadingOverlay(message: String = "Connecting to printer...") {
        runOnUiThread {
            loadingOverlay?.visibility = View.VISIBLE
            loadingText?.text = message
            // Hidden by the success animation of an earlier connection
            loadingProgressBar?.visibility = View.VISIBLE
            scanPrintersButton.isEnabled = false
            continueButton.isEnabled = false
            changePrinterButton.isEnabled = false
        }
    }

    /**
     * The dialog is shown at once, and its contact row and action button are filled in later, when
     * the refillerContact read completes. The transparent window background lets the inflated
     * layout's own shape show.
     */
    private fun showPaperRunoutDialog(scannedPrinterId: String, defaultContactNumber: String = "") {
        if (isFinishing || isDestroyed) return

        try {
            val view = layoutInflater.inflate(R.layout.dialog_paper_runout, null)
            val builder = AlertDialog.Builder(this)
                .setView(view)

            builder.setCancelable(true)
            val dialog = builder.create()
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            // Fetch refiller contact from RTDB
            val ref = FirebaseDatabase.getInstance()
                .getReference("printers")
                .child(scannedPrinterId)

            // A separate read of only refillerContact. A non-empty value takes precedence over the
            // printer's contactNumber; an empty, missing or failed read falls back to
            // setupDefaultRefillButton.
            ref.child("refillerContact").get()
                .addOnSuccessListener { snapshot ->
                    val refillerContact = snapshot.getValue(String::class.java)

                    if (!refillerContact.isNullOrEmpty()) {
                        Log.d(TAG, "Refiller contact found: $refillerContact")

                        val contactText = view.findViewById<MaterialTextView>(R.id.contactText)
                        contactText?.apply {
                            text = "Support: $refillerContact"
                            visibility = View.VISIBLE
                        }

                        val btn = view.findViewById<MaterialButton>(R.id.callRefillBtn)
                        btn?.apply {
                            text = "Contact Refiller"
                            setOnClickListener {
                                dialog.dismiss()
                                openWhatsAppChat(
                                    refillerContact,
                                    "Hello! I need paper refill for printer at $location. The printer is currently out of paper. Please refill as soon as possible."
                                )
                            }
                        }
                    } else {
                        Log.d(TAG, "No refiller contact, using default contact number")
                        setupDefaultRefillButton(view, dialog, defaultContactNumber)
                    }
                }
                .addOnFailureListener { exception ->
                    Log.e(TAG, "Failed to fetch refiller contact", exception)
                    setupDefaultRefillButton(view, dialog, defaultContactNumber)
                }

            // Cancel button
            view.findViewById<MaterialButton>(R.id.btnCancel)?.setOnClickListener {
                dialog.dismiss()
            }

            if (!isFinishing && !isDestroyed) {
                dialog.show()
            }

        } catch (e: Exception) {
            Log.e(TAG, "Error showing paper runout dialog", e)
            Toast.makeText(this, "Printer is out of paper", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * With a contact number, the button opens a WhatsApp chat with a refill request. Without one,
     * it becomes "Try Again" and restarts scanning after 300 ms.
     */
    private fun setupDefaultRefillButton(view: View, dialog: AlertDialog, defaultContactNumber: String) {
        if (defaultContactNumber.isNotEmpty()) {
            val contactText = view.findViewById<MaterialTextView>(R.id.contactText)
            contactText?.apply {
                text = "Contact: $defaultContactNumber"
                visibility = View.VISIBLE
            }

            val btn = view.findViewById<MaterialButton>(R.id.callRefillBtn)
            btn?.apply {
                text = "Contact Support"
                setOnClickListener {
                    dialog.dismiss()
                    openWhatsAppChat(
                        defaultContactNumber,
                        "Hello! I need paper refill for printer at $location. The printer is currently out of paper."
                    )
                }
            }
        } else {
            view.findViewById<MaterialTextView>(R.id.contactText)?.apply {
                text = "No contact information available"
                visibility = View.VISIBLE
            }

            view.findViewById<MaterialButton>(R.id.callRefillBtn)?.apply {
                text = "Try Again"
                setOnClickListener {
                    dialog.dismiss()
                    Handler(Looper.getMainLooper()).postDelayed({
                        if (!isFinishing && !isDestroyed) {
                            startQRScanner()
                        }
                    }, 300)
                }
            }
        }
    }

    /**
     * Hides the progress bar and shows the success text for 800 ms, then hides the overlay before
     * running onComplete. onComplete therefore runs on the main thread with the buttons enabled
     * again.
     */
    fun showSuccessAnimation(onComplete: () -> Unit) {
        runOnUiThread {
            // Update loading text to show success
            loadingText?.text = "✓ Printer Connected!"

            // Hide progress bar
            loadingProgressBar?.visibility = View.GONE

            // Wait a moment to show success, then run onComplete
            Handler(Looper.getMainLooper()).postDelayed({
                hideLoadingOverlay()
                onComplete()
            }, 800) // 800ms delay to show success message
        }
    }

    /**
     * Uses the custom offline layout. Its buttons either restart scanning after 300 ms or just
     * close the dialog. If inflating or showing it throws, a toast is shown instead.
     */
    private fun showPrinterOfflineDialog(defaultContactNumber: String = "") {
        // Prevent showing dialog if activity is finishing
        if (isFinishing || isDestroyed) return

        try {
            // Inflate custom layout
            val view = layoutInflater.inflate(R.layout.dialog_printer_offline, null)

            val builder = AlertDialog.Builder(this)
                .setView(view)

            builder.setCancelable(true)

            val dialog = builder.create()

            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            // Scan Again button
            val scanButton = view.findViewById<MaterialButton>(R.id.btnScanAgain)
            scanButton?.setOnClickListener {
                dialog.dismiss()
                // Small delay before opening scanner
                Handler(Looper.getMainLooper()).postDelayed({
                    if (!isFinishing && !isDestroyed) {
                        startQRScanner()
                    }
                }, 300)
            }

            // Cancel button
            val cancelButton = view.findViewById<MaterialButton>(R.id.btnCancel)
            cancelButton?.setOnClickListener {
                dialog.dismiss()
            }

            if (!isFinishing && !isDestroyed) {
                dialog.show()
            }

        } catch (e: Exception) {
            // Fall back to a toast if the dialog cannot be shown
            Log.e(TAG, "Error showing offline dialog", e)
            Toast.makeText(this, "Printer is offline", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Assigned only in validatePrinterFromRTDB, before any path that can reach the refill dialogs,
     * so the lambdas that read it see a value.
     */
    private lateinit var location: String


    /**
     * The popup is anchored to menuButton. Returning true marks the contact and logout items as
     * handled, and any other item returns false.
     */
    fun showUserMenu() {
        val popup = PopupMenu(this, menuButton)
        popup.menuInflater.inflate(R.menu.user_menu, popup.menu)

        popup.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.contact -> {
                    openWhatsAppChat(whatsappNumber, whatsappMessage)
                    true
                }
                R.id.menu_logout -> {
                    logoutUser()
                    true
                }
                else -> false
            }
        }
        popup.show()
    }

    /**
     * The session printer is cleared first, so the next account starts with no selection.
     * LoginActivity opens only after both the Google sign-out and the access revocation complete,
     * because completion listeners fire on failure as well as success.
     */
    private fun logoutUser() {
        // Clear session printer data
        clearPrinterFromSession()

        auth.signOut()

        // The Google client is built from the project's default_web_client_id string resource,
        // which the sign-out and revoke calls below use.
        val signInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.default_web_client_id))
            .requestEmail()
            .build()

        val googleSignInClient = GoogleSignIn.getClient(this, signInOptions)

        googleSignInClient.signOut().addOnCompleteListener {
            googleSignInClient.revokeAccess().addOnCompleteListener {
                startActivity(Intent(this, LoginActivity::class.java))
                finish()
            }
        }
    }

    /**
     * A 60 ms pulse. API 26 and above use VibrationEffect, and older versions use the deprecated
     * duration call.
     */
    private fun vibrateSuccess() {
        val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(60, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(60) // deprecated but fine for <26
        }
    }


    /**
     * update() only changes an existing document and fails if there is none. Failures are ignored,
     * so a missing user document just skips this timestamp.
     */
    private fun updateUserActivity() {
        val currentUserId = userId ?: return
        firestore.collection("users").document(currentUserId)
            .update("lastActive", Timestamp.now())
            .addOnSuccessListener {
                // Last active time updated
            }
            .addOnFailureListener { e ->
                // Failed to update last active time
            }
    }

    /**
     * The merge keeps fields written elsewhere, such as lastSelectedPrinterId. A null name, photo
     * or email is left out of the map instead of overwriting a stored value with null.
     */
    private fun storeUserInformation(phone: String?, email: String?, isAnonymous: Boolean) {
        val currentUserId = userId ?: return
        val userDoc = hashMapOf<String, Any>(
            "userId" to currentUserId,
            "lastActive" to Timestamp.now(),
            "isAnonymous" to isAnonymous
        )

        userName?.let {
            userDoc["userName"] = it
        }

        userPhoto?.let {
            userDoc["userPhoto"] = it
        }

        email?.let {
            userDoc["email"] = it
        }

        firestore.collection("users").document(currentUserId)
            .set(userDoc, SetOptions.merge())
            .addOnSuccessListener {
                // User information stored successfully
            }
            .addOnFailureListener { e ->
                // Failed to store user information
            }
    }

    /**
     * Removes any pending slider post so it cannot run against a destroyed view, then cancels
     * activityScope.
     */
    override fun onDestroy() {
        super.onDestroy()
        sliderHandler.removeCallbacks(sliderRunnable)
        activityScope.cancel()

    }

    /**
     * Stops auto-scroll while the screen is not in the foreground; onResume starts it again.
     */
    override fun onPause() {
        super.onPause()
        sliderHandler.removeCallbacks(sliderRunnable)
    }

    /**
     * Refreshes lastActive and clears isNavigating every time the screen returns. The session
     * printer is reloaded only when none is selected, so an existing selection is not overwritten.
     */
    override fun onResume() {
        super.onResume()
        updateUserActivity()

        // Reset navigation flag to allow navigation again
        isNavigating = false

        // Restore printer selection from session
        if (printerId == null) {
            restorePrinterSelection()
        }

        // Restart slider
        sliderHandler.removeCallbacks(sliderRunnable)
        sliderHandler.postDelayed(sliderRunnable, AUTO_SCROLL_DELAY)
    }

    // --- QR scanning via ZXing IntentIntegrator ---
    fun startQRScanner() {
        // Prevent scanning if activity is finishing
        if (isFinishing || isDestroyed) {
            Log.w(TAG, "Cannot start scanner - activity is finishing")
            return
        }

        // IntentIntegrator starts PortraitCaptureActivity for QR codes only, using camera ID 0.
        // The scanned text comes back through onActivityResult.
        try {
            Toast.makeText(this, "Scan Printer QR Code", Toast.LENGTH_SHORT).show()

            IntentIntegrator(this)
                .setDesiredBarcodeFormats(IntentIntegrator.QR_CODE)
                .setPrompt("Scan Printer QR Code")
                .setCameraId(0)
                .setBeepEnabled(true)
                .setBarcodeImageEnabled(true)
                .setOrientationLocked(false)
                .setCaptureActivity(PortraitCaptureActivity::class.java)
                .initiateScan()

        } catch (e: Exception) {
            Log.e(TAG, "Error starting QR scanner", e)
            Toast.makeText(this, "Cannot open camera. Please check permissions.", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            // Returns null for results that IntentIntegrator did not request; those are passed to
            // super.
            val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
            if (result != null) {
                val contents = result.contents

                // Handle scan cancellation
                if (contents == null) {
                    Log.d(TAG, "Scan cancelled by user")
                    return
                }

                val scanned = contents.trim()

                if (scanned.isEmpty()) {
                    showInvalidQRDialog("QR code is empty")
                    return
                }

                // Validate QR code format
                if (scanned.length > 100) {
                    showInvalidQRDialog("QR code format invalid")
                    return
                }

                // Check if QR contains only alphanumeric and common symbols
                if (!Pattern.compile("^[a-zA-Z0-9_-]+$").matcher(scanned).matches()) {
                    showInvalidQRDialog("QR code contains invalid characters")
                    return
                }

                Log.d(TAG, "Valid QR scanned: $scanned")
                validatePrinterFromRTDB(scanned)

            } else {
                super.onActivityResult(requestCode, resultCode, data)
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error processing QR scan result", e)
            showInvalidQRDialog("Error processing QR code")
        }
    }

    /**
     * Writes to the shared companion fields, so other instances of this activity see the same
     * selection.
     */
    private fun savePrinterToSession(printerId: String?, printerName: String?) {
        sessionPrinterId = printerId
        sessionPrinterName = printerName
    }

    private fun clearPrinterFromSession() {
        sessionPrinterId = null
        sessionPrinterName = null
    }

    /**
     * Does nothing without both a user ID and a printer ID. update() fails if the user document
     * does not exist, and that failure is ignored. The session copy is written straight away,
     * whatever the Firestore result.
     */
    private fun storePrinterSelection() {
        val currentUserId = userId ?: return
        val currentPrinterId = printerId ?: return

        val updates = mapOf(
            "lastSelectedPrinterId" to currentPrinterId,
            "lastSelectedPrinterName" to (printerName ?: currentPrinterId),
            "lastPrinterSelectionTime" to Timestamp.now()
        )

        firestore.collection("users").document(currentUserId)
            .update(updates)
            .addOnSuccessListener {
                // Printer selection stored successfully
            }
            .addOnFailureListener { e ->
                // Failed to store printer selection
            }

        // Also save to session
        savePrinterToSession(currentPrinterId, printerName)
    }

    /**
     * Reads only the in-memory session, not Firestore. With no session printer, the current fields
     * and UI are left as they are.
     */
    private fun restorePrinterSelection() {
        // Restore from session memory
        if (sessionPrinterId != null) {
            printerId = sessionPrinterId
            printerName = sessionPrinterName
            updatePrinterUI()
            return
        }
    }

    /**
     * Clears both the fields and the session, then refreshes the UI, so the card hides and the
     * scan button shows again.
     */
    fun resetPrinterSelection() {
        // Reset printer selection when user wants to change printer
        printerId = null
        printerName = null
        clearPrinterFromSession()
        updatePrinterUI()
    }

    /**
     * The status line is fixed text; it is not refreshed from the database after the first check.
     * The card shows printerName, or the ID when there is no name.
     */
    private fun updatePrinterUI() {
        if (printerId != null) {
            selectedPrinterLayout.visibility = View.VISIBLE
            selectedPrinterName.text = printerName ?: printerId
            selectedPrinterStatus.text = "Ready • Online"
            scanPrintersButton.visibility = View.GONE
        } else {
            selectedPrinterLayout.visibility = View.GONE
            scanPrintersButton.visibility = View.VISIBLE
            scanPrintersButton.text = "SCAN FOR PRINTERS"
        }
    }
}
