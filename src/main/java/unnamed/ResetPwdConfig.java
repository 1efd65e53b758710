/*
 * Groups unrelated helpers in one class: detecting whether a view holds sensitive text, checking
 * card numbers, turning captured camera images into bitmaps, parsing shape JSON into cubic
 * segments, closing response bodies, a selection-limit toast and starting a few screens. The
 * sensitive-input and card checks look up CrashReporter.reportedObjects before each probe and send
 * any throwable to CrashReporter.recordCrash. A failing probe therefore counts as not matching
 * instead of propagating. The four static instances have no fields and differ only by identity,
 * which the reported-set lookups compare against.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.method.PasswordTransformationMethod;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageProcessingUtil;

import com.luck.picture.lib.interfaces.OnSelectLimitTipsListener;
import com.caltevio.mobile.R;

import java.util.Set;

public final class ResetPwdConfig implements Converter, ImageCaptureCallback, OnSelectLimitTipsListener, JsonValueParser, ResponseCloser {
    public static final ResetPwdConfig INSTANCE = new ResetPwdConfig();
    public static final ResetPwdConfig cardNumberChecker = new ResetPwdConfig();
    public static final ResetPwdConfig emailChecker = new ResetPwdConfig();
    public static final ResetPwdConfig shapeParser = new ResetPwdConfig();

    /**
     * Returns true when the view is a TextView that looks like a password, a card number, a name,
     * address or phone field, or an email field or email text. Non-TextView views return false,
     * and so does any call made once the class is in the reported set.
     */
    public static final boolean isSensitiveInput(final View view) {
        ResetPwdConfig checker = INSTANCE;
        Set reportedObjects = CrashReporter.reportedObjects;
        boolean result = false;
        if (!reportedObjects.contains(ResetPwdConfig.class)) {
            try {
                if (view instanceof TextView) {
                    TextView textView = (TextView) view;
                    boolean password;
                    // Each probe below is skipped and treated as not matching while the checker
                    // instance is in the reported set. A probe that throws is recorded and also
                    // treated as not matching.
                    if (!reportedObjects.contains(checker)) {
                        try {
                            password = textView.getInputType() == 128
                                    || textView.getTransformationMethod() instanceof PasswordTransformationMethod;
                        } catch (Throwable throwable) {
                            CrashReporter.recordCrash(checker, throwable);
                            password = false;
                        }
                    } else {
                        password = false;
                    }
                    // A password or card-number hit, or any break out of this labeled block, falls
                    // through to setting result true; only a failed email test returns early.
                    sensitive:
                    {
                        if (!password && !checker.isBankCardNumber(textView)) {
                            // person name (96), postal address (112) and phone (3) inputs count as sensitive
                            if (!CrashReporter.reportedObjects.contains(checker)) {
                                try {
                                    if (textView.getInputType() == 96) {
                                        break sensitive;
                                    }
                                } catch (Throwable throwable) {
                                    CrashReporter.recordCrash(checker, throwable);
                                }
                            }
                            if (!CrashReporter.reportedObjects.contains(checker)) {
                                try {
                                    if (textView.getInputType() == 112) {
                                        break sensitive;
                                    }
                                } catch (Throwable throwable) {
                                    CrashReporter.recordCrash(checker, throwable);
                                }
                            }
                            if (!CrashReporter.reportedObjects.contains(checker)) {
                                try {
                                    if (textView.getInputType() == 3) {
                                        break sensitive;
                                    }
                                } catch (Throwable throwable) {
                                    CrashReporter.recordCrash(checker, throwable);
                                }
                            }
                            boolean email;
                            if (!CrashReporter.reportedObjects.contains(checker)) {
                                try {
                                    if (textView.getInputType() == 32) {
                                        email = true;
                                    } else {
                                        String text = ViewTextUtils.getText(textView);
                                        if (text != null && text.length() != 0) {
                                            email = Patterns.EMAIL_ADDRESS.matcher(text).matches();
                                        } else {
                                            email = false;
                                        }
                                    }
                                } catch (Throwable throwable) {
                                    CrashReporter.recordCrash(checker, throwable);
                                    email = false;
                                }
                            } else {
                                email = false;
                            }
                            if (!email) {
                                return result;
                            }
                        }
                    }
                    result = true;
                }
            } catch (Throwable throwable) {
                CrashReporter.recordCrash(ResetPwdConfig.class, throwable);
                return false;
            }
        }
        return result;
    }

    /**
     * Builds the dialog with the given texts and a PopupSettings whose nightMode follows the
     * activity's current uiMode, then shows it at once.
     */
    public static void showPaidMessageDialog(
            com.caltevio.mobile.ui.home.dynamic.activity.paid.PaidMessageAutoActivity activity,
            String title, String message, String buttonText) {
        final int i = PaidMsgConstants.flag;
        PaidMsgConstants dialog = new PaidMsgConstants(activity);
        dialog.titleText = title;
        dialog.messageText = message;
        dialog.buttonText = buttonText;

        PopupSettings popupInfo = new PopupSettings();
        // Masking uiMode isolates the night bits, so only an explicit night setting gives true;
        // day mode and an undefined mode both give false.
        boolean nightMode = (activity.getResources().getConfiguration().uiMode & android.content.res.Configuration.UI_MODE_NIGHT_MASK) ==
                android.content.res.Configuration.UI_MODE_NIGHT_YES;
        popupInfo.nightMode = nightMode;
        dialog.popupInfo = popupInfo;

        dialog.show();
    }

    public static void startDressUpMall(android.content.Context context, int i) {
        // Calling getClass() throws NullPointerException for a null context before any Intent is
        // built.
        context.getClass();
        android.content.Intent intent = new android.content.Intent(context,
                com.caltevio.mobile.ui.me.shopping.activity.DressUpMallActivity.class);
        intent.putExtra("MALL_TYPE", i);
        context.startActivity(intent);
    }

    public static void startResetPassword(android.content.Context context, boolean z) {
        android.content.Intent intent = new android.content.Intent(context,
                com.caltevio.mobile.ui.me.setting.activity.ResetPwdActivity.class);
        intent.putExtra("IS_SET_PASSWORD", z);
        context.startActivity(intent);
    }

    /**
     * Turns a capture request's image into an upright Bitmap for the two formats handled, 35 and
     * 256, which the error message below labels YUV and JPEG. Any other format throws
     * IllegalArgumentException, and the catch below does not translate it.
     */
    public Object convertToBitmap(Object object) throws Exception {
        ImageCaptureRequest request = (ImageCaptureRequest) object;

        Bitmap bitmap;

        int i = request.format;
        Object imageProxyObject = request.image;
        int rotation = request.rotation;
        WrappedImageReader wrappedImageReader = null;

        try {
            if (i == 35) {
                CapturedImage imageProxy = (CapturedImage) imageProxyObject;
                // Rotations of 90 or 270 swap the output size: a 640x480 image with rotation 90
                // gets a 480x640 reader, while 0 or 180 keeps 640x480.
                boolean isRotationSideways = (rotation % 180 != 0);

                int outputImageWidth = isRotationSideways ? imageProxy.getHeight() : imageProxy.getWidth();
                int outputImageHeight = isRotationSideways ? imageProxy.getWidth() : imageProxy.getHeight();

                wrappedImageReader = new WrappedImageReader(MeFragmentFactory.createImageReader(
                        outputImageWidth, outputImageHeight, 1, 2));

                // The direct buffer holds four bytes per source pixel, for example 640*480*4 =
                // 1,228,800 bytes.
                java.nio.ByteBuffer buffer = java.nio.ByteBuffer.allocateDirect(
                        imageProxy.getWidth() * imageProxy.getHeight() * 4);

                CloseOnceWrapper rgbProxy = ImageProcessingUtil.b(
                        imageProxy, wrappedImageReader, buffer, rotation);

                // The source image is closed as soon as the conversion call returns, so it is
                // released even when the result is null and the method throws.
                imageProxy.close();

                if (rgbProxy == null) {
                    throw new ImageCaptureException(0, "Can't covert YUV to RGB", null);
                }

                bitmap = androidx.camera.core.internal.utils.a.a(rgbProxy);
                rgbProxy.close();
            } else {
                if (i == 256) {
                    CapturedImage imageProxy = (CapturedImage) imageProxyObject;
                    bitmap = androidx.camera.core.internal.utils.a.a(imageProxy);
                    imageProxy.close();

                    Matrix matrix = new Matrix();
                    // In the 256 branch the rotation is applied by redrawing the bitmap through a
                    // matrix with filtering; the 35 branch passes the rotation to the conversion
                    // call instead.
                    matrix.postRotate(rotation);

                    bitmap = Bitmap.createBitmap(bitmap, 0, 0,
                            bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                } else {
                    throw new IllegalArgumentException(
                            "Invalid postview image format : " + request.format);
                }
            }
        } catch (UnsupportedOperationException e) {
            // Any format other than 35 is labeled JPEG in this message.
            String formatStr = (request.format == 35)
                    ? "YUV"
                    : "JPEG";
            throw new ImageCaptureException(0, "Can't convert " + formatStr + " to bitmap", e);
        } finally {
            // The reader is created only on the 35 path and is closed here whether conversion
            // succeeded or threw.
            if (wrappedImageReader != null) {
                wrappedImageReader.close();
            }
        }

        return bitmap;
    }

    /**
     * Strips all whitespace, requires 12 to 19 remaining characters that are all digits, then
     * checks that the weighted digit sum is a multiple of ten. Any throwable gives false, as does
     * an instance already in the reported set.
     */
    public boolean isBankCardNumber(TextView textView) {
        boolean result;
        if (CrashReporter.reportedObjects.contains(this)) {
            result = false;
        } else {
            try {
                String text = ViewTextUtils.getText(textView);

                kotlin.text.Regex regex = new kotlin.text.Regex("\\s");
                String cleaned = regex.replace(text, "");

                int length = cleaned.length();
                if (length >= 12 && length <= 19) {
                    // Luhn checksum
                    int sum = 0;

                    boolean useSecondDigit = false;
                    // Walking from right to left means the rightmost digit is never doubled and
                    // every second one after it is. Example: "000000000018" adds 8, then 1 doubled
                    // to 2, then zeros, for a sum of 10, so it passes.
                    for (int i = length - 1; -1 < i; --i) {
                        char digitChar = cleaned.charAt(i);

                        if (!Character.isDigit(digitChar)) {
                            result = false;
                            return result;
                        }

                        int digit = Character.digit(digitChar, 10);
                        if (digit < 0) {
                            throw new java.lang.IllegalArgumentException(
                                    "Char " + digitChar + " is not a decimal digit");
                        }

                        if (useSecondDigit) {
                            digit *= 2;
                            if (digit > 9) {
                                // For a doubled digit of 10 to 18 this equals the sum of its two
                                // digits, for example 7*2 = 14 becomes 4+1 = 5.
                                digit = digit % 10 + 1;
                            }
                        }

                        sum += digit;
                        useSecondDigit = !useSecondDigit;
                    }

                    result = sum % 10 == 0;
                } else {
                    result = false;
                }
            } catch (Throwable throwable) {
                CrashReporter.recordCrash(this, throwable);
                result = false;
            }
        }
        return result;
    }

    @Override
    public Object parseShape(android.util.JsonReader reader, float scale) throws java.io.IOException {
        java.util.List<android.graphics.PointF> points = null;
        boolean closed = false;
        java.util.List<android.graphics.PointF> inPoints = null;
        java.util.List<android.graphics.PointF> outPoints = null;

        boolean isArray = reader.peek() == android.util.JsonToken.BEGIN_ARRAY;
        if (isArray) {
            reader.beginArray();
        }
        reader.beginObject();
        while (reader.hasNext()) {
            String key = reader.nextName();
            switch (key) {
                case "i":
                    inPoints = ObjectStringifier.readPoints(reader, scale);
                    break;
                case "c":
                    closed = reader.nextBoolean();
                    break;
                case "o":
                    outPoints = ObjectStringifier.readPoints(reader, scale);
                    break;
                case "v":
                    points = ObjectStringifier.readPoints(reader, scale);
                    break;
                default:
                    break;
            }
        }
        reader.endObject();
        // Only a closing bracket is consumed here, so an outer array is closed only when this
        // shape was its last element.
        if (reader.peek() == android.util.JsonToken.END_ARRAY) {
            reader.endArray();
        }

        // All three point lists are required. A missing one is reported through
        // throwIllegalArgumentMessage, and null is returned if that call comes back.
        if (points == null || inPoints == null || outPoints == null) {
            SdkToggleTask.throwIllegalArgumentMessage("Shape data was missing information.");
            return null;
        }

        // With no vertices the result is an open shape at the origin with no segments.
        if (points.isEmpty()) {
            return new PathShapeData(
                    new android.graphics.PointF(),
                    false,
                    java.util.Collections.emptyList());
        }

        int pointCount = points.size();
        android.graphics.PointF initialPoint = points.get(0);

        java.util.List<ShapeSegment> segments =
                new java.util.ArrayList<>(pointCount);

        // Tangents are offsets from their vertex, so each segment's control points are prev +
        // out[prev] and vertex + in[i]. Example: prev (0,0) with out (1,0) and vertex (3,0) with
        // in (-1,0) give controls (1,0) and (2,0). Both tangent lists must be at least as long as
        // points, or get() throws.
        for (int i = 1; i < pointCount; ++i) {
            int prevIndex = i - 1;
            android.graphics.PointF vertex = points.get(i);
            android.graphics.PointF prevVertex = points.get(prevIndex);
            android.graphics.PointF outTangent = outPoints.get(prevIndex);
            android.graphics.PointF inTangent = inPoints.get(i);

            android.graphics.PointF cp0 = PointUtils.addPoints(prevVertex, outTangent);
            android.graphics.PointF cp1 = PointUtils.addPoints(vertex, inTangent);

            segments.add(new ShapeSegment(cp0, cp1, vertex));
        }

        // A closed shape adds one segment from the last vertex back to the first, which is why the
        // list was sized to pointCount.
        if (closed) {
            android.graphics.PointF lastVertex = points.get(0);
            android.graphics.PointF prevVertex = points.get(pointCount - 1);
            android.graphics.PointF outTangent = outPoints.get(pointCount - 1);
            android.graphics.PointF inTangent = inPoints.get(0);

            android.graphics.PointF cp0 = PointUtils.addPoints(prevVertex, outTangent);
            android.graphics.PointF cp1 = PointUtils.addPoints(lastVertex, inTangent);

            segments.add(new ShapeSegment(cp0, cp1, lastVertex));
        }

        return new PathShapeData(initialPoint, closed, segments);
    }

    @Override
    public Object closeResponseBody(Object object) {
        ((okhttp3.ResponseBody) object).close();
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public boolean onSelectLimitTips(android.content.Context context,
                                     com.luck.picture.lib.entity.LocalMedia localMedia,
                                     com.luck.picture.lib.config.SelectorConfig selectorConfig,
                                     int i) {
        // Only limit code 4 is handled: it toasts the maximum-count message and returns true, and
        // every other code returns false.
        if (i == 4) {
            String formatted;
            if (context != null) {
                // Without a selector config the message shows a maximum of 1; without a context
                // the toast gets null text.
                int maxSelectNum = selectorConfig != null ? selectorConfig.maxSelectNum : 1;
                formatted = context.getString(R.string.picture_message_max_num,
                        String.valueOf(maxSelectNum));
            } else {
                formatted = null;
            }
            ToastUtils.showToast(1, formatted);
            return true;
        }
        return false;
    }
}
