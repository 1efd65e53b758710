// Stand-in for SVGAPlayer (com.opensource.svgaplayer core), not served by the registry: the images
// and texts that replace named layers of a movie when it plays.
package com.opensource.svgaplayer;

import android.graphics.Bitmap;
import android.text.StaticLayout;
import android.text.TextPaint;

import java.util.HashMap;
import java.util.Map;

public class SVGADynamicEntity {
    private final Map<String, Bitmap> dynamicImages = new HashMap<>();
    private final Map<String, String> dynamicImageUrls = new HashMap<>();
    private final Map<String, String> dynamicTexts = new HashMap<>();
    private final Map<String, Boolean> dynamicHidden = new HashMap<>();

    public void setDynamicImage(Bitmap bitmap, String forKey) {
        dynamicImages.put(forKey, bitmap);
    }

    /**
     * Only stores the URL, whereas SVGAPlayer fetches the image from it for the layer.
     */
    public void setDynamicImage(String url, String forKey) {
        dynamicImageUrls.put(forKey, url);
    }

    /**
     * Drops the TextPaint, unlike SVGAPlayer, which draws the text with it.
     */
    public void setDynamicText(String text, TextPaint textPaint, String forKey) {
        dynamicTexts.put(forKey, text);
    }

    public void setDynamicText(StaticLayout layoutText, String forKey) {
        dynamicTexts.put(forKey, layoutText.getText().toString());
    }

    public void setHidden(boolean value, String forKey) {
        dynamicHidden.put(forKey, value);
    }

    public Map<String, Bitmap> getDynamicImages() {
        return dynamicImages;
    }

    public Map<String, String> getDynamicImageUrls() {
        return dynamicImageUrls;
    }

    public Map<String, String> getDynamicTexts() {
        return dynamicTexts;
    }

    public void clearDynamicObjects() {
        dynamicImages.clear();
        dynamicImageUrls.clear();
        dynamicTexts.clear();
        dynamicHidden.clear();
    }
}
