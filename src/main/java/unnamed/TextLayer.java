/*
 * Draws an animated text layer of a Lottie composition. The constructor wires a keyframe animation
 * for the text document. When the layer's text properties supply them, it also wires animations
 * for fill color, stroke color, stroke width and tracking, and registers this layer as a listener
 * of each. Each draw picks the frame's colors, alpha and stroke width, then renders either glyph
 * shapes from the composition's character data or text set in a Typeface loaded from the app's
 * fonts/ assets. Glyph content groups, combined character strings and typefaces are cached across
 * frames.
 */
package unnamed;

import android.content.res.AssetManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import com.airbnb.lottie.model.DocumentData$Justification;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public final class TextLayer extends BaseLayer {
  /**
   * Scratch builder, reused to assemble each multi-code-point drawn unit before it is cached.
   */
  public final StringBuilder textBuilder = new StringBuilder(2);
  public final RectF pathBounds = new RectF();
  public final Matrix pathMatrix = new Matrix();
  public final XfermodePaint fillPaint;
  public final XfermodePaint strokePaint;

  public final LottieDrawable drawable;
  public final LottieComposition composition;
  public final KeyframeAnimator textAnimation;
  /**
   * Stays null when the text properties have no fill color, and draw then uses the document's own
   * color; the stroke color and stroke width fields fall back the same way.
   */
  public KeyframeAnimator fillColorAnimation;
  public KeyframeAnimator strokeColorAnimation;
  public FloatKeyframeAnimator strokeWidthAnimation;
  public FloatKeyframeAnimator trackingAnimation;
  /**
   * Maps a FontCharacter to the ContentGroups built from its shapes, so the groups for each glyph
   * are created only once.
   */
  public final HashMap glyphPathCache;
  /**
   * Maps the rolling hash of a drawn unit's code points to the String drawn for it.
   */
  public final FragmentSparseArray stringCache;

  public TextLayer(LottieDrawable lottieDrawable, LayerModel layerModel) {
    super(lottieDrawable, layerModel);
    XfermodePaint fill = new XfermodePaint(Paint.ANTI_ALIAS_FLAG, 1);
    fill.setStyle(Paint.Style.FILL);
    fillPaint = fill;
    XfermodePaint stroke = new XfermodePaint(Paint.ANTI_ALIAS_FLAG, 2);
    stroke.setStyle(Paint.Style.STROKE);
    strokePaint = stroke;
    glyphPathCache = new HashMap<>();
    stringCache = new FragmentSparseArray();
    drawable = lottieDrawable;
    composition = layerModel.composition;
    CompatStyle textStyle = layerModel.text;
    textAnimation = new KeyframeAnimator((ArrayList) textStyle.keyframes, 2);
    textAnimation.addListener(this);
    addAnimation(textAnimation);

    LeakRetainer textProperties = layerModel.textProperties;
    // Each text property is optional. A missing one leaves its animation field null, and tracking
    // then comes only from the document value.
    if (textProperties != null && textProperties.valueA != null) {
      fillColorAnimation = (KeyframeAnimator) ((AnimatableColor) textProperties.valueA).createAnimation();
      fillColorAnimation.addListener(this);
      addAnimation(fillColorAnimation);
    }
    if (textProperties != null && textProperties.valueB != null) {
      strokeColorAnimation = (KeyframeAnimator) ((AnimatableColor) textProperties.valueB).createAnimation();
      strokeColorAnimation.addListener(this);
      addAnimation(strokeColorAnimation);
    }
    if (textProperties != null && textProperties.valueC != null) {
      strokeWidthAnimation = (FloatKeyframeAnimator) ((AnimatableFloat) textProperties.valueC).createAnimation();
      strokeWidthAnimation.addListener(this);
      addAnimation(strokeWidthAnimation);
    }
    if (textProperties != null && textProperties.valueD != null) {
      trackingAnimation = (FloatKeyframeAnimator) ((AnimatableFloat) textProperties.valueD).createAnimation();
      trackingAnimation.addListener(this);
      addAnimation(trackingAnimation);
    }
  }

  @SuppressWarnings("SuspiciousNameCombination")
  @Override
  public final void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
    super.getBounds(outBounds, parentMatrix, applyParents);
    // Replaces whatever the base computed with the full composition size placed at the origin; the
    // parent matrix is not applied to this result.
    outBounds.set(0, 0, composition.bounds.width(), composition.bounds.height());
  }

  @Override
  public final void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
    canvas.save();

    // Without glyph data, text is drawn in parent-matrix space on the canvas. The glyph path
    // instead maps each path through parentMatrix itself.
    if (drawable.composition.fontMap.size() <= 0) {
      canvas.setMatrix(parentMatrix);
    }

    TextDocument documentData = (TextDocument) textAnimation.getCurrentValue();
    HashMap fontMap = composition.characters;
    String textKey = documentData.fontName;
    String text = documentData.text;
    TextFont font = (TextFont) fontMap.get(textKey);
    // With no font entry for the document's font name nothing is drawn, and the earlier save is
    // still balanced by this restore.
    if (font == null) {
      canvas.restore();
      return;
    }

    if (fillColorAnimation != null) {
      fillPaint.setColor((Integer) fillColorAnimation.getCurrentValue());
    } else {
      fillPaint.setColor(documentData.color);
    }

    if (strokeColorAnimation != null) {
      strokePaint.setColor((Integer) strokeColorAnimation.getCurrentValue());
    } else {
      strokePaint.setColor(documentData.strokeColor);
    }

    BaseAnimation opacity = transform.opacity;
    // Opacity is a percentage mapped onto 0 to 255 with integer division, e.g. 50 gives 50*255/100
    // = 127. With no opacity animation the text is fully opaque at 255.
    int alpha = ((opacity == null ? 100 : (Integer) opacity.getCurrentValue()) * 255 / 100);
    fillPaint.setAlpha(alpha);
    strokePaint.setAlpha(alpha);

    if (strokeWidthAnimation != null) {
      strokePaint.setStrokeWidth((Float) strokeWidthAnimation.getCurrentValue());
    } else {
      // The document stroke width is in dp, so it is scaled by dpScale and by the parent matrix
      // scale. An animated width is used exactly as given.
      float strokeWidth = (float) (DrawUtils.getScale(parentMatrix) * (DrawUtils.dpScale() * documentData.strokeWidth));
      strokePaint.setStrokeWidth(strokeWidth);
    }

    // Glyph drawing is chosen whenever the drawable's composition has any entries in fontMap;
    // otherwise text is drawn with a Typeface.
    if (drawable.composition.fontMap.size() > 0) {
      drawTextGlyphs(documentData, parentMatrix, font, text, canvas);
    } else {
      drawTextWithFont(documentData, parentMatrix, font, canvas);
    }

    canvas.restore();
  }

  private void drawTextGlyphs(TextDocument documentData,
      Matrix parentMatrix, TextFont font, String text, Canvas canvas) {
    // Document size is relative to a 100-unit glyph scale, e.g. size 50 draws glyphs at half size.
    float fontScale = (float) documentData.size / 100f;
    float matrixScale = DrawUtils.getScale(parentMatrix);
    float textSize = DrawUtils.dpScale() * (float) documentData.lineHeight;

    // \r\n and \n are normalised to \r so every line-break style splits the same way. String.split
    // drops trailing empty lines.
    List<String> textLines = Arrays.asList(text.replaceAll("\r\n", "\r")
        .replaceAll("\n", "\r").split("\r"));
    final int lineCount = textLines.size();

    for (int i = 0; i < lineCount; i++) {
      String textLine = textLines.get(i);
      float lineWidth = 0f;
      // This first pass measures the line in screen units, so justification can shift the canvas
      // before any glyph is drawn. Characters missing from fontMap add no width.
      for (int j = 0; j < textLine.length(); j++) {
        int key = FontCharacter.hashFor(textLine.charAt(j), font.family, font.style);
        FontCache fontCache = composition.fontMap;
        FontCharacter character = (FontCharacter) ThreadUtil2.get(fontCache, key);
        if (character == null) {
          continue;
        }

        lineWidth = (float) (matrixScale * (DrawUtils.dpScale() * (fontScale * character.width)) + lineWidth);
      }
      canvas.save();
      applyJustification(documentData.justification, canvas, lineWidth);
      // Centres the block vertically: line i moves by i*textSize minus half of
      // (lineCount-1)*textSize, e.g. 3 lines of height 20 land at -20, 0 and 20.
      canvas.translate(0, (i * textSize) - (((float) (lineCount - 1) * textSize) / 2f));

      for (int j = 0; j < textLine.length(); j++) {
        int key = FontCharacter.hashFor(textLine.charAt(j), font.family, font.style);
        FontCache fontCache2 = composition.fontMap;
        FontCharacter character = (FontCharacter) ThreadUtil2.get(fontCache2, key);
        if (character == null) {
          continue;
        }
        // The ContentGroups for a glyph are built from its shapes on first use and then served
        // from glyphPathCache.
        List contents; if (glyphPathCache.containsKey(character)) { contents = (List)glyphPathCache.get(character); } else { List<ShapeGroup> shapes = character.shapes; int sSize = shapes.size(); List<ContentGroup> contentGroups = new ArrayList<>(sSize); for (int s = 0; s < sSize; s++) { ShapeGroup group = shapes.get(s); contentGroups.add(new ContentGroup(drawable, this, group)); }  glyphPathCache.put(character, contentGroups); contents = contentGroups; }
        for (int p = 0; p < contents.size(); p++) {
          Path path = ((ContentGroup)contents.get(p)).getPath();
          path.computeBounds(pathBounds, false);
          // pathMatrix is rebuilt for each path. Glyph coordinates are scaled by fontScale, then
          // shifted up by the baseline shift in dp, then mapped by the parent matrix.
          pathMatrix.set(parentMatrix);
          pathMatrix.preTranslate(0, (float) -documentData.baselineShift * DrawUtils.dpScale());
          pathMatrix.preScale(fontScale, fontScale);
          path.transform(pathMatrix);
          // With strokeOverFill the stroke is painted last and sits on top of the fill; otherwise
          // the fill covers the inner half of the stroke.
          if (documentData.strokeOverFill) {
            drawPath(path, fillPaint, canvas);
            drawPath(path, strokePaint, canvas);
          } else {
            drawPath(path, strokePaint, canvas);
            drawPath(path, fillPaint, canvas);
          }
        }
        // Document tracking is stored in tenths, e.g. 50 becomes 5, and any animated tracking is
        // added on top.
        float tracking = documentData.tracking / 10f;
        if (trackingAnimation != null) {
          tracking += (Float) trackingAnimation.getCurrentValue();
        }
        // The glyph width uses the same formula as the measuring pass above, and tracking is then
        // scaled by matrixScale for the advance.
        float charWidth = (float) character.width * fontScale * DrawUtils.dpScale() * matrixScale;
        canvas.translate(charWidth + tracking * matrixScale, 0);
      }
      // Restoring drops this line's justification and vertical offset, so the next line starts
      // from the block origin.
      canvas.restore();
    }
  }

  private void drawTextWithFont(TextDocument documentData,
      Matrix parentMatrix, TextFont font, Canvas canvas) {
    float matrixScale = DrawUtils.getScale(parentMatrix);
    Typeface typeface = getTypeface(font.family, font.style);
    // When no typeface can be resolved, for example because there is no view callback or no
    // assets, nothing is drawn.
    if (typeface == null) {
      return;
    }
    String text = documentData.text;
    fillPaint.setTypeface(typeface);
    // Text size is the document size in dp. The canvas already carries the parent matrix, so
    // matrixScale is not applied here.
    fillPaint.setTextSize((float) (documentData.size * DrawUtils.dpScale()));
    strokePaint.setTypeface(fillPaint.getTypeface());
    strokePaint.setTextSize(fillPaint.getTextSize());

    float textHeight = DrawUtils.dpScale() * (float) documentData.lineHeight;
    List<String> textLines = Arrays.asList(text.replaceAll("\r\n", "\r")
        .replaceAll("\n", "\r").split("\r"));
    final int lineCount = textLines.size();
    for (int i = 0; i < lineCount; i++) {
      String textLine = textLines.get(i);
      // Measured with strokePaint, which has just been given fillPaint's typeface and text size.
      float lineWidth = strokePaint.measureText(textLine);
      applyJustification(documentData.justification, canvas, lineWidth);
      // Uses the same vertical centring as the glyph path, e.g. 2 lines of height 30 land at -15
      // and 15.
      canvas.translate(0, (i * textHeight) - (((float) (lineCount - 1) * textHeight) / 2f));
      for (int j = 0; j < textLine.length(); j++) {
        int codePoint = textLine.codePointAt(j);
        int charCount = Character.charCount(codePoint);
        // Combine following marks, symbols and surrogates into the same drawn unit.
        while (j + charCount < textLine.length()) {
          int nextCodePoint = textLine.codePointAt(j + charCount);
          if (Character.getType(nextCodePoint) != Character.FORMAT &&
              Character.getType(nextCodePoint) != Character.MODIFIER_SYMBOL &&
              Character.getType(nextCodePoint) != Character.NON_SPACING_MARK &&
              Character.getType(nextCodePoint) != Character.OTHER_SYMBOL &&
              Character.getType(nextCodePoint) != Character.SURROGATE) {
            break;
          }
          charCount += Character.charCount(nextCodePoint);
          // The combined code is a rolling hash with base 31 that keys stringCache, e.g. 'e' (101)
          // followed by U+0301 (769) gives 101*31+769 = 3900.
          codePoint = codePoint * 31 + nextCodePoint;
        }
        long stringHash = codePoint;
        String charString;
        // On a miss, the unit's code points from j up to j+charCount are appended to textBuilder
        // and the resulting String is cached.
        if (stringCache.get(stringHash) != null) {
          charString = (String) stringCache.get(stringHash);
        } else {
          textBuilder.setLength(0);
          for (int k = j; k < j + charCount; k += Character.charCount(codePoint)) {
            codePoint = textLine.codePointAt(k);
            textBuilder.appendCodePoint(codePoint);
          }
          charString = textBuilder.toString();
          stringCache.put(stringHash, charString);
        }
        // Moves j to the last char of the unit, and the loop's own increment then steps past it.
        j += charString.length() - 1;
        if (documentData.strokeOverFill) {
          drawText(charString, fillPaint, canvas);
          drawText(charString, strokePaint, canvas);
        } else {
          drawText(charString, strokePaint, canvas);
          drawText(charString, fillPaint, canvas);
        }
        float tracking = documentData.tracking / 10f;
        if (trackingAnimation != null) {
          tracking += (Float) trackingAnimation.getCurrentValue();
        }
        // The advance measures only the unit's first char (indices 0 to 1), then adds tracking
        // scaled by matrixScale.
        float charWidth = fillPaint.measureText(charString, 0, 1);
        canvas.translate(charWidth + tracking * matrixScale, 0);
      }
      // Resetting to the parent matrix clears this line's justification, vertical offset and
      // character advances before the next line starts.
      canvas.setMatrix(parentMatrix);
    }
  }

  /**
   * Shifts the canvas left by the full line width for right alignment or by half of it for
   * centring, e.g. a width of 120 gives -120 or -60. Left alignment and any other value leave the
   * canvas unchanged.
   */
  public static void applyJustification(DocumentData$Justification justification, Canvas canvas, float lineWidth) {
    switch (justification) {
      case RIGHT_ALIGN:
        canvas.translate(-lineWidth, 0);
        break;
      case CENTER:
        canvas.translate(-lineWidth / 2f, 0);
        break;
      default:
        break;
    }
  }

  /**
   * Skips draws that would be invisible: nothing is drawn when the color equals Color.TRANSPARENT
   * or when a stroke paint has zero width.
   */
  public static void drawText(String text, Paint paint, Canvas canvas) {
    if (paint.getColor() == Color.TRANSPARENT) {
      return;
    }

    if (paint.getStyle() == Paint.Style.STROKE && paint.getStrokeWidth() == 0) {
      return;
    }

    canvas.drawText(text, 0, text.length(), 0, 0, paint);
  }

  /**
   * Applies the same skipping rules as drawText before drawing a path.
   */
  public static void drawPath(Path path, Paint paint, Canvas canvas) {
    if (paint.getColor() == Color.TRANSPARENT) {
      return;
    }

    if (paint.getStyle() == Paint.Style.STROKE && paint.getStrokeWidth() == 0) {
      return;
    }

    canvas.drawPath(path, paint);
  }

  /**
   * After the base class handles the property, routes the value callback to the matching text
   * animation; a property whose animation is absent is ignored. The Integer keys are compared by
   * reference, which matches boxed 1 and 2 because Integer.valueOf caches small values.
   */
  @Override
  public final void resolveValue(ViewBindingDelegate valueCallback, Object valueToResolve) {
    super.resolveValue(valueCallback, valueToResolve);
    PointF point = LottieProperty.POINT;
    if (valueToResolve == Integer.valueOf(1)) {
      if (fillColorAnimation != null) {
        fillColorAnimation.setValueCallback(valueCallback);
      }
    } else if (valueToResolve == Integer.valueOf(2)) {
      if (strokeColorAnimation != null) {
        strokeColorAnimation.setValueCallback(valueCallback);
      }
    } else if (valueToResolve == LottieProperty.STROKE_WIDTH) {
      if (strokeWidthAnimation != null) {
        strokeWidthAnimation.setValueCallback(valueCallback);
      }
    } else if (valueToResolve == LottieProperty.TEXT_TRACKING) {
      if (trackingAnimation != null) {
        trackingAnimation.setValueCallback(valueCallback);
      }
    }
  }

  /**
   * Resolves a Typeface for a family and style. The first time the drawable has a callback, this
   * also creates and stores the font asset holder on the drawable.
   */
  private Typeface getTypeface(String fontFamily, String fontStyle) {
    LeakRetainer assetManager;
    // Without a callback there is no view to take assets from, so no typeface can be loaded.
    if (drawable.getCallback() == null) {
      assetManager = null;
    } else {
      assetManager = drawable.fontAssetManager;
      if (assetManager == null) {
        Drawable.Callback callback = drawable.getCallback();
        assetManager = new LeakRetainer();
        assetManager.valueA = new MutablePair(0);
        assetManager.valueB = new HashMap<>();
        assetManager.valueC = new HashMap<>();
        // Outside a View there is no AssetManager, so valueD stays null and lookups through this
        // holder return null.
        if (!(callback instanceof View)) {
          Log.w("LOTTIE", "LottieDrawable must be inside of a view for images to work.");
          assetManager.valueD = null;
        } else {
          assetManager.valueD = ((View) callback).getContext().getAssets();
        }
        drawable.fontAssetManager = assetManager;
      }
    }

    if (assetManager == null || assetManager.valueD == null) {
      return null;
    }

    // The shared MutablePair in valueA is set to this family and style before the typeface cache
    // lookup.
    MutablePair key = (MutablePair) assetManager.valueA;
    key.first = fontFamily;
    key.second = fontStyle;
    HashMap typefaceCache = (HashMap) assetManager.valueB;
    Typeface typeface = (Typeface) typefaceCache.get(key);
    if (typeface != null) {
      return typeface;
    }

    HashMap familyCache = (HashMap) assetManager.valueC;
    Typeface family = (Typeface) familyCache.get(fontFamily);
    if (family == null) {
      // Each family is loaded from assets once, e.g. family Serif loads fonts/Serif.ttf.
      String path = StringUtils.concat("fonts/", fontFamily, ".ttf");
      family = Typeface.createFromAsset((AssetManager) assetManager.valueD, path);
      familyCache.put(fontFamily, family);
    }
    // Style names are matched by substring, e.g. "Bold Italic" gives BOLD_ITALIC and "Regular"
    // gives NORMAL.
    boolean italic = fontStyle.contains("Italic");
    boolean bold = fontStyle.contains("Bold");
    int style;
    if (italic && bold) {
      style = Typeface.BOLD_ITALIC;
    } else if (italic) {
      style = Typeface.ITALIC;
    } else if (bold) {
      style = Typeface.BOLD;
    } else {
      style = Typeface.NORMAL;
    }
    // A styled Typeface is derived only when the family's own style differs from the one
    // requested; otherwise the family itself is cached and returned.
    typeface = family.getStyle() != style ? Typeface.create(family, style) : family;
    typefaceCache.put(key, typeface);
    return typeface;
  }
}
