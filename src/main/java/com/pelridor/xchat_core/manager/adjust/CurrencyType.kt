package com.pelridor.xchat_core.manager.adjust

import java.util.Currency
import java.util.Locale

/**
 * The currency a purchase is reported in: the store's ISO 4217 code when it names a known
 * currency, otherwise USD, the settlement currency.
 */
class CurrencyType private constructor(val name: String) {
    companion object {
        private const val DEFAULT = "USD"

        @JvmStatic
        fun getValue(code: String?): CurrencyType {
            val upper = code?.trim()?.uppercase(Locale.ROOT)
            if (upper.isNullOrEmpty()) return CurrencyType(DEFAULT)
            return try {
                CurrencyType(Currency.getInstance(upper).currencyCode)
            } catch (e: IllegalArgumentException) {
                CurrencyType(DEFAULT)
            }
        }
    }
}
