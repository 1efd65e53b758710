/*
 * Stores "ar" as userLanguage in the internal_share_data preferences, applies it with
 * updateAppLanguage, then checks the resources' first locale, the reported language code and
 * right-to-left layout.
 */
package com.qualerix.androidx.international.utils

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LocaleUtilsTest {
    @Test
    fun updateAppLanguageAppliesStoredLanguage() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // commit writes at once, so the value is in place before updateAppLanguage runs.
        context.getSharedPreferences("internal_share_data", Context.MODE_PRIVATE)
            .edit().putString("userLanguage", "ar").commit()
        LocaleUtils.updateAppLanguage(context)
        assertEquals("ar", context.resources.configuration.locales.get(0).language)
        assertEquals("ar", LocaleUtils.getLanguageCode())
        assertTrue(LocaleUtils.isRtl(context))
    }
}
