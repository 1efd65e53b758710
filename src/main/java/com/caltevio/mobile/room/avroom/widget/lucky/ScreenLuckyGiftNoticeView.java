/*
 * Plays a one-shot SVGA notice for a lucky gift win, with the sender's avatar and a colour-coded
 * sentence placed into the animation. onShowGift first rebuilds the shared SpannableStringBuilder
 * through setupShowLuckyGiftView, then lays out that text for the dynamic entity and starts
 * playback. The builder is created lazily once and cleared on each call, so each notice starts
 * from empty text.
 */
package com.caltevio.mobile.room.avroom.widget.lucky;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.caltevio.mobile.R;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.pelridor.xchat_core.im.custom.bean.LuckyGiftAttachment;

import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;

import kotlin.Lazy;
import unnamed.LuckyGiftNoticeBase;
import com.opensource.svgaplayer.SVGADrawable;

public final class ScreenLuckyGiftNoticeView extends LuckyGiftNoticeBase {
    public static final int DEFAULT_STATE = 0;

    /**
     * Reused across notices; it holds only one notice's text at a time, so a second onShowGift
     * overwrites it.
     */
    public final Lazy builder;

    public ScreenLuckyGiftNoticeView(Context context) {
        this(context, null, 6);
    }

    public ScreenLuckyGiftNoticeView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 4);
    }

    // Bit 2 of the mask selects the default (null) attribute set.
    public ScreenLuckyGiftNoticeView(Context context, AttributeSet attributeSet, int defaultsMask) {
        super(context, (defaultsMask & 2) != 0 ? null : attributeSet);
        this.builder = LazyKt.lazy(LazyThreadSafetyMode.NONE, SpannableStringBuilder::new);
    }

    private final SpannableStringBuilder get_builder() {
        return (SpannableStringBuilder)builder.getValue();
    }

    private final void setupShowLuckyGiftView(LuckyGiftAttachment luckyGiftAttachment) {
        // Each segment is appended, then coloured by a span computed back from the builder's new
        // length, so segments must be added in this order.
        get_builder().clear();
        String notice = this.getContext().getResources().getString(R.string.currency_return_notice);
        this.get_builder().append(notice);
        SpannableStringBuilder spannableStringBuilder = this.get_builder();
        this.setColorSpan(spannableStringBuilder, 0, notice.length(), R.color.white);
        String nick = luckyGiftAttachment.getNick();
        // Nicknames longer than six characters are shortened with an ellipsis.
        if (nick.length() > 6) {
            // Example: "Alexandria" (10 chars) becomes "Alexan..." (9 chars); a name of exactly
            // six characters stays whole.
            nick = nick.substring(0, 6).concat("...");
        }
        spannableStringBuilder.append(nick).append(" ");
        // The span starts nick.length + 1 back from the end, so for "Alexan..." it covers the last
        // 10 characters: the name and its trailing space.
        this.setColorSpan(spannableStringBuilder, spannableStringBuilder.toString().length() - nick.length() - 1,
                spannableStringBuilder.toString().length(), R.color.color_FFFFF600);
        Object[] formatArgs = {luckyGiftAttachment.getGiftName()};
        String sendGift = this.getContext().getResources().getString(R.string.send_gift_to_win, formatArgs);
        spannableStringBuilder.append(sendGift);
        this.setColorSpan(spannableStringBuilder, spannableStringBuilder.toString().length() - sendGift.length(),
                spannableStringBuilder.toString().length(), R.color.white);
        String proportion = String.valueOf(luckyGiftAttachment.getProportion());
        spannableStringBuilder.append(" ").append(proportion).append(" ");
        // Example: proportion 5 appends " 5 ", and the span starts 1 + 2 = 3 characters from the
        // end, covering both spaces and the digit.
        this.setColorSpan(spannableStringBuilder, spannableStringBuilder.toString().length() - proportion.length() - 2,
                spannableStringBuilder.toString().length(), R.color.color_FFFFF600);
        String doubleReturn = this.getContext().getResources().getString(R.string.double_return_currency);
        spannableStringBuilder.append(doubleReturn);
        this.setColorSpan(spannableStringBuilder, spannableStringBuilder.toString().length() - doubleReturn.length(),
                spannableStringBuilder.toString().length(), R.color.white);
        String outputGold = String.valueOf(luckyGiftAttachment.getOutputGold());
        spannableStringBuilder.append(" ").append(outputGold).append(" ");
        // Same arithmetic as the proportion span: the output gold number and its surrounding
        // spaces are highlighted.
        this.setColorSpan(spannableStringBuilder, spannableStringBuilder.toString().length() - outputGold.length() - 2,
                spannableStringBuilder.toString().length(), R.color.color_FFFFF600);
        String gold = this.getContext().getResources().getString(R.string.gold);
        spannableStringBuilder.append(gold);
        this.setColorSpan(spannableStringBuilder, spannableStringBuilder.toString().length() - gold.length(),
                spannableStringBuilder.toString().length(), R.color.white);
    }

    @Override
    public final void onShowGift(SVGAVideoEntity entity, LuckyGiftAttachment luckyGiftAttachment) {
        this.setupShowLuckyGiftView(luckyGiftAttachment);
        String avatar = luckyGiftAttachment.getAvatar();
        SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
        SVGADrawable svgaDrawable = new SVGADrawable(entity, dynamicEntity);
        // A null avatar is passed as an empty string rather than skipped.
        dynamicEntity.setDynamicImage(avatar != null ? avatar : "", "img_15");
        TextPaint textPaint = new TextPaint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(18.0f);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        // A width of Integer.MAX_VALUE keeps the text on one line, breaking only at explicit line
        // breaks in the text.
        StaticLayout staticLayout = new StaticLayout(this.get_builder(), textPaint, Integer.MAX_VALUE, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
        dynamicEntity.setDynamicText(staticLayout, "img_60");
        // The length compared is that of the whole built sentence, fixed strings and numbers
        // together.
        if (this.get_builder().length() > 60) {
            textPaint.setTextSize(16.0f);
        }
        // With one loop and clearing after stop, the notice plays once and leaves nothing drawn.
        this.setLoops(1);
        this.setImageDrawable(svgaDrawable);
        this.setClearsAfterStop(true);
        this.setAnim(true);
        this.startAnimation();
    }
}
