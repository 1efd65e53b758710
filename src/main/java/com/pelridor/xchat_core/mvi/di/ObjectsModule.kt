/*
 * Supplies the selected country as read from DemoCache. When nothing has been saved yet, it builds
 * an Indonesia default with names, icon, short code and dialing code. It saves that default before
 * returning it, so later reads find the stored value.
 */
package com.pelridor.xchat_core.mvi.di

import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.home.CountryInfo

object ObjectsModule {

    fun providersCountryInfo(): CountryInfo {
        var countryInfo = DemoCache.readSelectCountryInfo()
        if (countryInfo == null) {
            countryInfo = CountryInfo().apply {
                countryName = " Indonesia"
                countryNameAr = "إندونيسيا"
                countryNameCn = "印尼"
                countryNameVi = "Indonesia"
                countryIcon = " https://pic.example/country/flag/ic_indonesia.png"
                countryShort = "ID"
                countryCode = "62"
            }
            DemoCache.saveSelectCountryInfo(countryInfo)
        }
        return countryInfo
    }
}
