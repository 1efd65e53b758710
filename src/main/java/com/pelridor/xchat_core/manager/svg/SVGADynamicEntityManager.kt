/*
 * Builds the SVGADynamicEntity for a customer car animation, filling its "avatar" and "nick" keys.
 * The avatar comes from an image request when the value is an http URL; otherwise a default
 * drawable is decoded from resources. The nick is laid out as one centred, white, bold line. The
 * nick key stays unset when nick is null or empty. The avatar key stays unset when no usable URL
 * is given and resources is null.
 */
package com.pelridor.xchat_core.manager.svg

import android.content.res.Resources
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Typeface
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import com.opensource.svgaplayer.SVGADynamicEntity
import com.pelridor.xchat_core.R
import unnamed.ImageLoadMode
import unnamed.ImageRequestBuilder
import unnamed.ImageSizeOptions
import unnamed.ImageType

internal object SVGADynamicEntityManager {

    fun createCustomerCarDynamic(resources: Resources?, avatar: String?, nick: String?): SVGADynamicEntity {
        val dynamicEntity = SVGADynamicEntity()

        // load avatar
        if (!avatar.isNullOrEmpty() && avatar.isNotEmpty() && avatar.startsWith("http")) {
            val avatarRequest = ImageRequestBuilder.instance.apply {
                this.url = avatar
                this.sizeOptions = ImageSizeOptions.instance.apply {
                    this.size = 104
                    this.type = ImageType.PNG
                }
                this.loadMode = ImageLoadMode.STANDARD
            }.build()
            dynamicEntity.d(avatarRequest, "avatar")
        } else {
            // With null resources no bitmap is decoded, so the avatar key is not set at all.
            val avatarBmp = resources?.let { BitmapFactory.decodeResource(it, R.drawable.nim_avatar_default) }
            avatarBmp?.let {
                dynamicEntity.setDynamicImage(it, "avatar")
            }
        }

        // load nick
        if (!nick.isNullOrEmpty() && nick.isNotEmpty()) {
            val textPaint = TextPaint()
            textPaint.color = Color.WHITE
            textPaint.isAntiAlias = true
            textPaint.textSize = 18f
            textPaint.typeface = Typeface.DEFAULT_BOLD
            // A width of Int.MAX_VALUE means the text never wraps, and setMaxLines(1) caps the
            // layout at a single line.
            val textLayout = StaticLayout.Builder
                    .obtain(nick, 0, nick.length, textPaint, Int.MAX_VALUE)
                    .setAlignment(Layout.Alignment.ALIGN_CENTER)
                    .setMaxLines(1)
                    .build()
            // 标记文本需重绘并登记昵称文本
            dynamicEntity.setDynamicText(textLayout, "nick")
        }

        return dynamicEntity
    }
}
