/*
 * A Parcelable wrapper around one Bundle, made from a parcel or from a ParcelBundleBuilder. Its
 * getters read that Bundle by key.
 */
package unnamed

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

class ParcelBundle : Parcelable {
    private val params: Bundle?

    constructor(parcel: Parcel) {
        // Reads exactly one Bundle, matching the single writeBundle in writeToParcel, so the two
        // must change together.
        params = parcel.readBundle(ParcelBundle::class.java.classLoader)
    }

    private constructor(builder: ParcelBundleBuilder) {
        params = builder.bundle
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeBundle(params)
    }

    /**
     * With no Bundle, keySet gives an empty set and each getter gives null instead of throwing.
     */
    fun keySet() = params?.keySet() ?: setOf()

    fun getString(key: String?): String? = params?.getString(key)

    fun getStringArray(key: String?): Array<String>? = params?.getStringArray(key)


    fun get(key: String?): Any? = params?.get(key)

    companion object {
        // @JvmField exposes CREATOR as a static field, which Android's Parcelable lookup requires.
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelBundle> = object : Parcelable.Creator<ParcelBundle> {
            override fun createFromParcel(parcel: Parcel): ParcelBundle {
                return ParcelBundle(parcel)
            }

            override fun newArray(size: Int): Array<ParcelBundle?> {
                return arrayOfNulls(size)
            }
        }
    }
}
