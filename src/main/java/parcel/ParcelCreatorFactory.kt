/*
 * Rebuilds an IntentSenderParcel from a Parcel by reading a required IntentSender, an optional
 * Intent, then two ints, passed to the constructor in that order; the round-trip test gets them
 * back as flagsValues and flagsMask.
 */
package parcel

import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable
import app.intent.IntentSenderParcel

/**
 * Reads an IntentSenderParcel back in the order its writeToParcel writes it.
 */
class ParcelCreatorFactory(@JvmField val type: Int) : Parcelable.Creator<IntentSenderParcel> {
    /**
     * The !! throws NullPointerException when the parcel holds null where the sender belongs.
     */
    override fun createFromParcel(source: Parcel): IntentSenderParcel = IntentSenderParcel(
        source.readParcelable(IntentSender::class.java.classLoader)!!,
        source.readParcelable(Intent::class.java.classLoader),
        source.readInt(),
        source.readInt(),
    )

    override fun newArray(size: Int): Array<IntentSenderParcel?> = arrayOfNulls(size)
}
