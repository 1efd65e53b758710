/*
 * Adds a nullable quote to ParcelableContent's parcel form. writeToParcel writes the parent's
 * fields first and the quote last, and the Parcel constructor reads them back in that order, so
 * both must change together. The private builder constructor copies the quote from a
 * QuoteParcelableBuilder instead.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

class QuoteParcelable : ParcelableContent {

    val quote: String?

    constructor(parcel: Parcel) : super(parcel) {
        quote = parcel.readString()
    }

    private constructor(builder: QuoteParcelableBuilder) : super(builder) {
        quote = builder.quote
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        super.writeToParcel(out, i)
        out.writeString(quote)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuoteParcelable> = object : Parcelable.Creator<QuoteParcelable> {
            override fun createFromParcel(parcel: Parcel): QuoteParcelable = QuoteParcelable(parcel)
            override fun newArray(size: Int): Array<QuoteParcelable?> = arrayOfNulls(size)
        }
    }
}
