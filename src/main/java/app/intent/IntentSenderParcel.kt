/*
 * Packs an IntentSender, an optional Intent and two flag ints into one Parcelable. writeToParcel
 * writes the four fields in a fixed order, and CREATOR, built by ParcelCreatorFactory, is the
 * reading side.
 */
package app.intent

import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable
import parcel.ParcelCreatorFactory

class IntentSenderParcel(
    @JvmField val intentSender: IntentSender,
    @JvmField val intent: Intent?,
    @JvmField val flagsValues: Int,
    @JvmField val flagsMask: Int,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // Field order here is the wire order, so the reading side must take intentSender, intent,
        // flagsValues, then flagsMask.
        dest.writeParcelable(intentSender, flags)
        dest.writeParcelable(intent, flags)
        dest.writeInt(flagsValues)
        dest.writeInt(flagsMask)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IntentSenderParcel> = ParcelCreatorFactory(11)
    }
}
