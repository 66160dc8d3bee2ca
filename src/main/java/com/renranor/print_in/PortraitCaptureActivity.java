/*
 * Extends the barcode scanner's CaptureActivity without adding any code of its own.
 */
package com.renranor.print_in;

import com.journeyapps.barcodescanner.CaptureActivity;

public final class PortraitCaptureActivity extends CaptureActivity {
}
