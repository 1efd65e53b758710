/*
 * Tracks, for a fixed set of camera use cases, whether each one's surface is attached, and holds
 * the binding data used to attach it. The constructor builds a config for each use case into
 * surfaceMap, size resolvers over those configs, a false attached flag and a PipelineState. Frame
 * callbacks flip the flag and attach or detach the single surface through the binding's
 * connection. restoreBindings must run first, since getBindingInfo throws when no binding is
 * stored. createSurfaceInfo turns a binding's crop and transform into output size, rotation and
 * mirroring.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Pair;
import android.util.Rational;
import android.util.Size;

import androidx.camera.core.impl.DeferrableSurface$SurfaceClosedException;
import androidx.camera.core.impl.SessionConfig$SessionError;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

public final class UseCaseSurfaceManager implements FrameListener {
    /**
     * Attached flag per use case. Every use case passed to the constructor starts at false, and
     * any other use case makes isAttached throw.
     */
    public final HashMap attachedStates = new HashMap<>();
    public final RoomPlayerContract cameraInfo;

    public final SurfacePolicy surfacePolicy;
    public final RoomPlayerContract secondCameraInfo;
    public final HashSet surfaces;
    public final HashMap surfaceMap;
    public final HashMap pipelineStates = new HashMap<>();
    /**
     * Binding per use case, filled only by restoreBindings.
     */
    public final HashMap bindingInfos = new HashMap<>();
    public final SizeResolver sizeResolver;
    public SizeResolver secondSizeResolver;
    public final Reprocessor retryRunnable = new Reprocessor(this, 2);
    public final HashSet useCases;

    public UseCaseSurfaceManager(RoomPlayerContract camera, RoomPlayerContract secondCamera, HashSet useCases, SurfacePolicy surfacePolicy, ActionDispatcher actionDispatcher) {
        this.cameraInfo = camera;
        this.secondCameraInfo = secondCamera;
        this.surfacePolicy = surfacePolicy;
        this.useCases = useCases;
        HashMap hashMap = new HashMap<>();
        // Each config is made once with the main camera's info, and the resulting set feeds both
        // size resolvers.
        for (androidx.camera.core.f useCase : (HashSet<androidx.camera.core.f>) useCases) {
            hashMap.put(useCase, useCase.m(camera.getInfo(), null, useCase.f(true, surfacePolicy)));
        }
        this.surfaceMap = hashMap;
        this.surfaces = new HashSet<>(this.surfaceMap.values());
        this.sizeResolver = new SizeResolver(camera, this.surfaces);
        if (this.secondCameraInfo != null) {
            this.secondSizeResolver = new SizeResolver(this.secondCameraInfo, this.surfaces);
        }
        for (androidx.camera.core.f useCase : (HashSet<androidx.camera.core.f>) useCases) {
            this.attachedStates.put(useCase, Boolean.FALSE);
            this.pipelineStates.put(useCase, new PipelineState(camera, this, actionDispatcher));
        }
    }

    /**
     * prepare runs before the try block, so only a closed-surface exception from the steps inside
     * is caught. That failure is reported to the session's error listener as needing a reset, if a
     * listener is set, and is not rethrown.
     */
    public static void submitRequest(ServiceOwner serviceOwner, SessionSurface surface, CameraSession cameraSession) {
        serviceOwner.prepare();
        try {
            ThreadChecks.checkThread();
            serviceOwner.checkState();
            SurfaceConnection connection = serviceOwner.connection;
            connection.attach(surface, new SurfaceConnectionTask(connection, 0));
            return;
        } catch (DeferrableSurface$SurfaceClosedException e) {
            SessionErrorListener sessionErrorListener = cameraSession.errorListener;
            if (sessionErrorListener != null) {
                sessionErrorListener.onError(cameraSession, SessionConfig$SessionError.SESSION_ERROR_SURFACE_NEEDS_RESET);
            }
            return;
        }
    }

    /**
     * Returns the use case's only surface: from the session config for previews and from the
     * capture config otherwise. No surface gives null, and more than one fails
     * Checks.checkArgument.
     */
    public static SessionSurface getSingleConfig(androidx.camera.core.f useCase) {
        List list;
        if (useCase instanceof PreviewUseCase) {
            list = useCase.m.getSurfaces();
        } else {
            list = Collections.unmodifiableList(useCase.m.captureConfig.surfaces);
        }
        Checks.checkArgument(list.size() <= 1, null);
        if (list.size() == 1) {
            return (SessionSurface) list.get(0);
        }
        return null;
    }

    public final boolean isAttached(androidx.camera.core.f useCase) {
        Boolean bool = (Boolean) this.attachedStates.get(useCase);
        Objects.requireNonNull(bool);
        return bool;
    }

    @Override // unnamed.FrameListener
    public final void onFrameReady(androidx.camera.core.f useCase) {
        ThreadChecks.checkThread();
        if (!isAttached(useCase)) {
            this.attachedStates.put(useCase, Boolean.TRUE);
            SessionSurface singleConfig = getSingleConfig(useCase);
            if (singleConfig != null) {
                submitRequest(getBindingInfo(useCase), singleConfig, useCase.m);
            }
        }
    }

    @Override // unnamed.FrameListener
    public final void onFrameSkipped(androidx.camera.core.f useCase) {
        ThreadChecks.checkThread();
        if (!isAttached(useCase)) {
            return;
        }
        ServiceOwner bindingInfo = getBindingInfo(useCase);
        SessionSurface singleConfig = getSingleConfig(useCase);
        if (singleConfig != null) {
            submitRequest(bindingInfo, singleConfig, useCase.m);
            return;
        }
        ThreadChecks.checkThread();
        bindingInfo.checkState();
        bindingInfo.connection.detach();
    }

    @Override // unnamed.FrameListener
    public final void onFrameFailed(androidx.camera.core.f useCase) {
        // The binding is fetched before the attached check, so a missing binding throws even for a
        // detached use case.
        ThreadChecks.checkThread();
        ServiceOwner bindingInfo = getBindingInfo(useCase);
        if (isAttached(useCase)) {
            SessionSurface singleConfig = getSingleConfig(useCase);
            if (singleConfig != null) {
                submitRequest(bindingInfo, singleConfig, useCase.m);
            }
        }
    }

    @Override // unnamed.FrameListener
    public final void onFrameClosed(androidx.camera.core.f useCase) {
        // Closing an attached use case clears its flag and detaches the connection; a detached use
        // case is left alone.
        ThreadChecks.checkThread();
        if (!isAttached(useCase)) {
            return;
        }
        this.attachedStates.put(useCase, Boolean.FALSE);
        ServiceOwner bindingInfo = getBindingInfo(useCase);
        ThreadChecks.checkThread();
        bindingInfo.checkState();
        bindingInfo.connection.detach();
    }

    /**
     * i is the rotation looked up on the given camera, and z chooses the size search. With z true,
     * it takes the first supported size whose crop of the crop size is not smaller. With z false,
     * it takes the first size that matches the crop's ratio and is not smaller, then crops the
     * rect to it.
     */
    public final SurfaceInfo createSurfaceInfo(androidx.camera.core.f useCase, SizeResolver sizeResolver, RoomPlayerContract camera, ServiceOwner serviceOwner, int i, boolean z) {
        int rotation = camera.getInfo().getRotation(i);
        Matrix matrix = serviceOwner.transform;
        RectF rectF = MatrixUtil.DEFAULT_RECT;
        float[] fArr = {0.0f, 1.0f, 1.0f, 0.0f};
        matrix.mapVectors(fArr);
        float x0 = fArr[0];
        float y0 = fArr[1];
        float x1 = fArr[2];
        float y1 = fArr[3];
        double lengths = Math.sqrt(y0 * y0 + x0 * x0) * Math.sqrt(y1 * y1 + x1 * x1);
        // the mapped unit vectors turn the other way round when the transform mirrors
        boolean mirrored = (float) Math.toDegrees(Math.atan2((x0 * y1 - y0 * x1) / lengths, (y0 * y1 + x0 * x1) / lengths)) > 0.0f;
        CaptureOptionKeys config = (CaptureOptionKeys) this.surfaceMap.get(useCase);
        Objects.requireNonNull(config);
        Rect rect = serviceOwner.cropRect;
        Matrix matrix2 = serviceOwner.transform;
        float[] values = new float[9];
        matrix2.getValues(values);
        float scaleX = values[0];
        // Gets the transform's angle from its skew-y and scale-x entries, with 57.29... converting
        // radians to degrees. When MatrixUtil.isRightAngle holds, the crop rect's x and y are
        // swapped so the search runs in the rotated orientation.
        int degrees = MatrixUtil.within360((int) Math.round(Math.atan2(values[3], scaleX) * 57.29577951308232d));
        sizeResolver.getClass();
        boolean swapped;
        if (MatrixUtil.isRightAngle(degrees)) {
            rect = new Rect(rect.top, rect.left, rect.bottom, rect.right);
            swapped = true;
        } else {
            swapped = false;
        }
        Size size;
        select: {
            // When no candidate is left the crop size itself is kept, and this branch leaves the
            // rect unchanged.
            if (z) {
                size = MatrixUtil.sizeOf(rect);
                Iterator it = sizeResolver.getSizes(config).iterator();
                Size candidate;
                do {
                    if (!it.hasNext()) {
                        break select;
                    }
                    candidate = MatrixUtil.sizeOf(SizeResolver.cropRect((Size) it.next(), size));
                } while (SizeResolver.isSmaller(candidate, size));
                size = candidate;
            } else {
                Size cropSize = MatrixUtil.sizeOf(rect);
                List sizes = sizeResolver.getSizes(config);
                Iterator it = sizes.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        // When no size passes the ratio test, it falls back to the first size not
                        // smaller than the crop, or to the crop size, and the rect is still
                        // cropped to that size below.
                        Iterator fallback = sizes.iterator();
                        do {
                            if (!fallback.hasNext()) {
                                size = cropSize;
                                break;
                            }
                            size = (Size) fallback.next();
                        } while (SizeResolver.isSmaller(size, cropSize));
                    } else {
                        size = (Size) it.next();
                        Rational rational = AspectRatios.PRIMARY;
                        Size referenceSize = SizeConstants.REFERENCE;
                        // The ratio used for matching is PRIMARY when the crop size matches it
                        // against REFERENCE, then SECONDARY checked the same way, and otherwise
                        // the crop's own ratio.
                        if (!AspectRatios.matches(cropSize, rational, referenceSize)) {
                            rational = AspectRatios.SECONDARY;
                            if (!AspectRatios.matches(cropSize, rational, referenceSize)) {
                                rational = SizeResolver.ratioOf(cropSize);
                            }
                        }
                        if (!sizeResolver.matchesRatio(rational, size) || SizeResolver.isSmaller(size, cropSize)) {
                            continue;
                        }
                    }
                    rect = SizeResolver.cropRect(cropSize, size);
                    break;
                }
            }
        }
        Pair pair = new Pair<>(rect, size);
        Rect rect2 = (Rect) pair.first;
        Size size3 = (Size) pair.second;
        // Undoes the earlier swap so the rect and size are back in the unrotated orientation.
        if (swapped) {
            size3 = new Size(size3.getHeight(), size3.getWidth());
            rect2 = new Rect(rect2.top, rect2.left, rect2.bottom, rect2.right);
        }
        Pair pair2 = new Pair<>(rect2, size3);
        Rect rect3 = (Rect) pair2.first;
        Size size4 = (Size) pair2.second;
        int targetRotation = ((OutputConfig) useCase.f).getTargetRotation(0);
        int cameraRotation = this.cameraInfo.getInfo().getRotation(targetRotation);
        PipelineState pipelineState = (PipelineState) this.pipelineStates.get(useCase);
        Objects.requireNonNull(pipelineState);
        // The main camera's rotation for the target rotation is also written into the use case's
        // PipelineState.
        pipelineState.state.rotation = cameraRotation;
        // Example: a binding rotation of 90, a camera rotation of 180 and an i rotation of 90 give
        // 180.
        int outputRotation = MatrixUtil.within360(serviceOwner.rotationDegrees + cameraRotation - rotation);
        // Targets and format depend only on use case type: c gives 1, previews 4 and others 2;
        // previews use format 256 and others 34.
        int targets = useCase instanceof androidx.camera.core.c ? 1 : useCase instanceof PreviewUseCase ? 4 : 2;
        int format = useCase instanceof PreviewUseCase ? 256 : 34;
        Size outputSize = MatrixUtil.rotateSize(size4, outputRotation);
        // The use case's l(camera) flag is flipped when the transform mirrors, and each call gets
        // a new random UUID.
        boolean mirroring = useCase.l(camera) ^ mirrored;
        return new SurfaceInfo(UUID.randomUUID(), targets, format, rect3, outputSize, outputRotation, mirroring);
    }

    public final ServiceOwner getBindingInfo(androidx.camera.core.f useCase) {
        ServiceOwner serviceOwner = (ServiceOwner) this.bindingInfos.get(useCase);
        Objects.requireNonNull(serviceOwner);
        return serviceOwner;
    }

    /**
     * Replaces all bindings with the given entries, dropping old ones, then pushes each binding's
     * crop rect, transform and spec into its use case through A, y, w and p, in that order.
     */
    public final void restoreBindings(HashMap hashMap) {
        HashMap hashMap2 = this.bindingInfos;
        hashMap2.clear();
        hashMap2.putAll(hashMap);
        for (Map.Entry entry : (Set<Map.Entry>) hashMap2.entrySet()) {
            androidx.camera.core.f useCase = (androidx.camera.core.f) entry.getKey();
            ServiceOwner serviceOwner = (ServiceOwner) entry.getValue();
            useCase.A(serviceOwner.cropRect);
            useCase.y(serviceOwner.transform);
            useCase.g = useCase.w(serviceOwner.spec, null);
            useCase.p();
        }
    }
}
