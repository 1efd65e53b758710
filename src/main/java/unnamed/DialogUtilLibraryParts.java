/*
 * Implements many small callback interfaces in one class whose instances differ only by their kind
 * field; every method except toString answers alike for every kind, with fixed states, empty
 * handlers or simple casts. Two paths carry real work. buildEventBundle packs a Facebook app-event
 * request into a Bundle and, for custom events, calls kindZero.getJsonEvents to serialise the
 * allowed events. processImageProxy turns a captured image and its processing request into an
 * ImageCaptureRequest, reading EXIF first so that rotation and crop can be corrected. Both event
 * methods stop early once CrashReporter has recorded a crash for the class or instance.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.camera2.CaptureResult;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.JsonReader;
import android.util.Size;

import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.impl.CameraCaptureMetaData$AeState;
import androidx.camera.core.impl.CameraCaptureMetaData$AfState;
import androidx.camera.core.impl.CameraCaptureMetaData$AwbState;
import androidx.camera.core.impl.CameraCaptureMetaData$FlashState;
import androidx.camera.core.internal.compat.quirk.ImageCaptureRotationOptionQuirk;
import androidx.camera.video.internal.encoder.EncodeException;

import com.facebook.appevents.AppEvent;
import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnInjectLayoutResourceListener;
import com.luck.picture.lib.interfaces.OnSelectLimitTipsListener;
import com.caltevio.mobile.R;
import com.caltevio.mobile.room.avroom.fragment.hotvideo.HotVideoRoomMasterMultiShowFragment;
import com.caltevio.mobile.ui.me.user.activity.MedalListActivity;
import com.caltevio.mobile.ui.me.wallet.activity.FloatBottomWalletActivityV2;
import com.pelridor.xchat_framework.util.config.BasicConfig;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.SharingCommand;

import okhttp3.RequestBody;

import org.json.JSONArray;

/**
 * DialogUtil's library parts without the app's statics (which stay in DialogUtil): CameraX capture and
 * encoder callbacks, the picture selector hooks, Facebook app-event bundles, a flow sharing strategy; moved here
 * unchanged (renamed), out of the build.
 *
 * Every switch on kind here has only a default branch, apart from toString, so behaviour is the
 * same across kinds.
 */
public final class DialogUtilLibraryParts implements Converter, ImageCaptureCallback, OnSelectLimitTipsListener, TaskInfo, CaptureListener, ResponseCloser, EncoderController, OnInjectLayoutResourceListener, SharingStrategy {
    /**
     * Shared instances, so callers can pass one of them rather than allocating; kindZero is the
     * one buildEventBundle uses to build event JSON.
     */
    public static final DialogUtilLibraryParts kindZero = new DialogUtilLibraryParts(0);
    public static final DialogUtilLibraryParts kindOne = new DialogUtilLibraryParts(1);
    public static final DialogUtilLibraryParts kindTwo = new DialogUtilLibraryParts(2);
    public final int kind;

    public DialogUtilLibraryParts(final int kind) {
        this.kind = kind;
    }

    /**
     * The fragment is ignored; the instance is only tagged with kind 10.
     */
    public DialogUtilLibraryParts(final HotVideoRoomMasterMultiShowFragment fragment) {
        this.kind = 10;
    }

    /**
     * Returns null when a crash was already recorded for the class, when any argument is null (the
     * getClass calls throw and the catch records it), or when a custom-events request has no
     * events left after filtering.
     */
    public static final Bundle buildEventBundle(final RemoteServiceWrapper.EventType eventType, final String appId, final List list) {
        if (CrashReporter.reportedObjects.contains(DialogUtilLibraryParts.class)) {
            return null;
        }
        try {

            eventType.getClass();

            appId.getClass();
            list.getClass();
            final Bundle bundle = new Bundle();
            bundle.putString("event", eventType.toString());
            bundle.putString("app_id", appId);
            // Events other than CUSTOM_APP_EVENTS carry only the event name and app id.
            if (RemoteServiceWrapper.EventType.CUSTOM_APP_EVENTS != eventType) {
                return bundle;
            }
            final JSONArray jsonEvents = DialogUtilLibraryParts.kindZero.getJsonEvents(appId, list);
            if (jsonEvents.length() == 0) {
                return null;
            }
            bundle.putString("custom_events", jsonEvents.toString());
            return bundle;
        }
        catch (final Throwable t) {
            CrashReporter.recordCrash(DialogUtilLibraryParts.class, t);
            return null;
        }
    }

    public final OptionsMap getOptionsMap() {
        switch (this.kind) {
            default: {
                return OptionsMap.DEFAULT;
            }
        }
    }

    public final Flow command(final SubscriptionCount subscriptionCount) {
        switch (this.kind) {
            default: {
                return new StartCommandFlow(SharingCommand.START);
            }
        }
    }



    public final void onItemSelect(final ItemSelectListener itemSelectListener) {
        switch (this.kind) {
            default: {}
        }
    }

    
    public final void onStart() {
    }

    
    public final CameraCaptureMetaData$FlashState getFlashState() {
        switch (this.kind) {
            default: {
                return CameraCaptureMetaData$FlashState.UNKNOWN;
            }
        }
    }

    @Override
    public final void onStop() {
        switch (this.kind) {
            default: {

            }
        }
    }

    /**
     * Only n == 1 yields the custom selector layout: case 1 sets the id and falls through into
     * default, which returns it; any other n returns 0.
     */
    @Override
    public final int getLayoutResourceId(final Context context, final int n) {
        switch (this.kind) {
            default: {
                int layoutId = 0;
                switch (n) {
                    case 1: {
                        layoutId = R.layout.fragment_custom_image_selector3;
                    }
                    default: {
                        return layoutId;
                    }
                }
            }
        }
    }

    public final long getTimestamp() {
        switch (this.kind) {
            default: {
                return -1L;
            }
        }
    }

    /**
     * Reads one number and returns it times scale as a boxed Float; for example, 2.5 read with
     * scale 2 gives 5.0.
     */
    @Override
    public final Object parse(final JsonReader jsonReader, float scale) throws IOException {
        switch (this.kind) {
            default: {
                scale *= (float) ObjectStringifier.readNumber(jsonReader);
                return scale;
            }
        }
    }

    
    public final void onOutput(final OutputData outputData) {
        switch (this.kind) {
            default: {
            }
        }
    }

    
    public final CaptureResult getCaptureResult() {
        switch (this.kind) {
            default: {
                return null;
            }
        }
    }

    @Override
    public final CameraCaptureMetaData$AfState getAfState() {
        switch (this.kind) {
            default: {
                return CameraCaptureMetaData$AfState.UNKNOWN;
            }
        }
    }

    @Override
    public final void onEncodeError(final EncodeException ex) {
        switch (this.kind) {
            default: {

            }
        }
    }

    /**
     * A plain cast, so an argument that is not a RequestBody throws ClassCastException.
     */
    @Override
    public final Object convert(final Object o) {
        switch (this.kind) {
            default: {
                return (RequestBody) o;
            }
        }
    }

    @Override
    public final CameraCaptureMetaData$AwbState getAwbState() {
        switch (this.kind) {
            default: {
                return CameraCaptureMetaData$AwbState.UNKNOWN;
            }
        }
    }

    @Override
    public final void onPause() {
        switch (this.kind) {
            default: {

            }
        }
    }

    /**
     * Handles only limit type 1 with a config present: it shows a toast built from the string
     * resource with "100" as its format argument and returns true to mark the tip as handled. With
     * a null context the toast gets null text; any other type returns false so the selector's own
     * handling runs.
     */
    @Override
    public final boolean onSelectLimitTips(final Context context, final LocalMedia localMedia, final SelectorConfig selectorConfig, final int n) {
        if (n == 1 && selectorConfig != null) {
            ToastUtils.showToast(1, (context != null) ? context.getString(R.string.im_choose_video_file_size_too_large, new Object[] { "100" }) : null);
            return true;
        }
        return false;
    }

    @Override
    public final void onFinish() {
        switch (this.kind) {
            default: {

            }
        }
    }

    @Override
    public final CameraCaptureMetaData$AeState getAeState() {
        switch (this.kind) {
            default: {
                return CameraCaptureMetaData$AeState.UNKNOWN;
            }
        }
    }

    public final Object processImageProxy(final Object o) throws ImageCaptureException {
        ExifInfo exif = null;
        final InputPacket inputPacket = (InputPacket) o;
        final CameraImage imageProxy = inputPacket.imageProxy;
        final CaptureController2 processingRequest = inputPacket.processingRequest;
        // EXIF is read only for formats that pass the a.b check, and those formats must then have
        // EXIF later.
        if (androidx.camera.core.internal.utils.a.b(imageProxy.getFormat())) {
            try {
                final ExifFactory factory = ExifInfo.factory;
                // The whole first plane is copied into an array for the EXIF reader, and rewound
                // before reading because get advances the buffer's position.
                final ByteBuffer buffer = imageProxy.getPlanes()[0].getBuffer();
                ((Buffer)buffer).rewind();
                final byte[] bytes = new byte[buffer.capacity()];
                buffer.get(bytes);
                exif = new ExifInfo(new ExifInputStream(new ByteArrayInputStream(bytes)));
                ((Buffer)imageProxy.getPlanes()[0].getBuffer()).rewind();
            }
            catch (final IOException ex) {
                // An unreadable EXIF block fails the capture with error code 1 and no request is
                // built.
                throw new ImageCaptureException(1, "Failed to extract EXIF data.", ex);
            }
        }



        // With the rotation quirk present, or for a format that fails the a.b check, the request's
        // crop, rotation and transform pass through unchanged below.
        final ImageCaptureRotationOptionQuirk imageCaptureRotationOptionQuirk = (ImageCaptureRotationOptionQuirk)QuirkRegistry2.quirks.get(ImageCaptureRotationOptionQuirk.class);
        Size size = null;
        if (imageCaptureRotationOptionQuirk == null) {
            if (androidx.camera.core.internal.utils.a.b(imageProxy.getFormat())) {
                NullChecks.checkNotNull(exif, "JPEG image must have exif.");
                final Size size2 = new Size(imageProxy.getWidth(), imageProxy.getHeight());
                // The remaining rotation is the requested rotation minus what EXIF already
                // records. For example, 90 requested with EXIF 0 leaves 90, so a 4000x3000 image
                // is given a 3000x4000 output size; 90 requested with EXIF 90 leaves 0 and keeps
                // 4000x3000.
                int rotation = processingRequest.rotationDegrees - exif.getRotation();
                if (MatrixUtil.isRotated90(MatrixUtil.normalizeRotation(rotation))) {
                    size = new Size(size2.getHeight(), size2.getWidth());
                } else {
                    size = size2;
                }
                // Maps the source rectangle onto the rotated output rectangle, so the crop
                // rectangle can be carried into output coordinates.
                final Matrix rotationMatrix = MatrixUtil.createTransform(rotation, false, new RectF(0.0F, 0.0F, size2.getWidth(), size2.getHeight()), new RectF(0.0F, 0.0F, size.getWidth(), size.getHeight()));
                final RectF rectF = new RectF(processingRequest.cropRect);
                rotationMatrix.mapRect(rectF);
                // A rotation can swap left with right or top with bottom, so the mapped rectangle
                // is sorted before being rounded to whole pixels.
                rectF.sort();
                final Rect rect = new Rect();
                rectF.round(rect);
                // The output reports the EXIF rotation, since the rest of the requested rotation
                // is already applied to size, crop and matrix.
                final int rotationDegrees = exif.getRotation();
                final Matrix matrix = new Matrix(processingRequest.transform);
                // The request's transform is applied first and then the rotation, so sensor
                // coordinates end up in rotated output space.
                matrix.postConcat(rotationMatrix);
                final Object info = imageProxy.getImageInfo();
                TaskInfo processingMetadata;
                // Keeps the wrapped metadata when the image info is a ForwardingEventSource;
                // otherwise a new kind 6 instance stands in, and it reports UNKNOWN states, a
                // timestamp of -1 and no capture result.
                if (info instanceof ForwardingEventSource) {
                    processingMetadata = ((ForwardingEventSource)info).delegate;
                } else {
                    processingMetadata = new DialogUtilLibraryParts(6);
                }
                imageProxy.getFormat();
                return new ImageCaptureRequest(imageProxy, exif, imageProxy.getFormat(), size, rect, rotationDegrees, matrix, processingMetadata);
            }
        }
        else {
            StreamUseCaseKey streamUseCaseKey = RelayStreamSnapshot.useCaseKey;
        }
        final Rect cropRect = processingRequest.cropRect;
        final int rotationDegrees = processingRequest.rotationDegrees;
        final Matrix transform = processingRequest.transform;
        final Object info2 = imageProxy.getImageInfo();
        TaskInfo processingMetadata2;
        if (info2 instanceof ForwardingEventSource) {
            processingMetadata2 = ((ForwardingEventSource)info2).delegate;
        } else {
            processingMetadata2 = new DialogUtilLibraryParts(6);
        }
        final Size size3 = new Size(imageProxy.getWidth(), imageProxy.getHeight());
        if (androidx.camera.core.internal.utils.a.b(imageProxy.getFormat())) {
            NullChecks.checkNotNull(exif, "JPEG image must have Exif.");
        }
        return new ImageCaptureRequest(imageProxy, exif, imageProxy.getFormat(), size3, cropRect, rotationDegrees, transform, processingMetadata2);
    }

    /**
     * Returns null when a crash is already recorded for this instance or when building fails, and
     * that failure is recorded too.
     */
    public final JSONArray getJsonEvents(final String appId, final List events) {
        final Set reportedObjects = CrashReporter.reportedObjects;
        if (reportedObjects.contains(this)) {
            return null;
        }
        try {
            final JSONArray jsonArray = new JSONArray();
            final ArrayList list = CollectionsKt.X((Collection)events);
            // Deprecated events are filtered out of the copied list before anything is serialised.
            DeprecatedEventFilter.filterDeprecatedEvents(list);
            // Implicit logging stays off unless the app's settings can be read and allow it; a
            // failure while querying them is recorded and the events are still built.
            boolean implicitAllowed = false;
            if (!reportedObjects.contains(this)) {
                try {
                    final AppSettings settings = EventProcessor.queryAppSettings(appId, false);
                    if (settings != null) {
                        implicitAllowed = settings.supportsImplicitLogging;
                    }
                }
                catch (final Throwable t) {
                    CrashReporter.recordCrash(this, t);
                }
            }
            for (final AppEvent appEvent : (ArrayList<AppEvent>) list) {
                // The condition reduces to skipping an event only when it is implicit and implicit
                // logging is not allowed; explicit events are always kept.
                if (appEvent.isImplicit() && (!appEvent.isImplicit() || !implicitAllowed)) {
                    continue;
                }
                jsonArray.put(appEvent.getJsonObject());
            }
            return jsonArray;
        }
        catch (final Throwable t2) {
            CrashReporter.recordCrash(this, t2);
            return null;
        }
    }

    /**
     * Only kind 17 has its own name, which matches command always starting at once with
     * SharingCommand.START; every other kind uses Object's toString.
     */
    public final String toString() {
        switch (this.kind) {
            default: {
                return super.toString();
            }
            case 17: {
                return "SharingStarted.Eagerly";
            }
        }
    }
}
