/*
 * Camera use case that feeds images from an image reader to an analyzer buffer, which the
 * constructor chooses from the backpressure mode. w() rebuilds the pipeline through createPipeline
 * and publishes the resulting session config through C. createPipeline sizes the reader from the
 * resolution and adds a second reader when format conversion or the h/flip checks call for one.
 * v() later adds implementation options to that stored builder and republishes it, so w must have
 * run first. A and y hand the crop rect and matrix to the analyzer, q marks it attached, and x
 * closes the surface and error callback and clears the analyzer.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.Range;
import android.util.Size;

import androidx.camera.core.internal.compat.quirk.OnePixelShiftQuirk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;
import java.util.concurrent.Executor;

public final class ImageAnalysisUseCase extends androidx.camera.core.f {
    /**
     * Its image callback runs on the background executor, so the crop rect, matrix and processed
     * reader are written to it under its own lock.
     */
    public final AnalyzerBuffer analyzer;
    public SurfaceRequestProvider analysisSurface;
    public SurfaceUpdateState sessionBuilder;
    public GuardedSessionCallback surfaceHandle;
    public final Object lock = new Object();
    public static final ImageAnalysisDefaults DEFAULT_CONFIG = new ImageAnalysisDefaults();

    public ImageAnalysisUseCase(ImageAnalysisConfig imageAnalysisConfig) {
        super(imageAnalysisConfig);
        AnalyzerBuffer analyzerBuffer;
        // Mode 1 (default 0) selects SubscribeTask; any other mode uses ChatQueue on the
        // configured background executor, or on AppExecutor's instance when none is set.
        if (((Integer) ((ImageAnalysisConfig) this.f).retrieveOption(ImageAnalysisConfig.OPTION_BACKPRESSURE_MODE, 0)).intValue() == 1) {
            analyzerBuffer = new SubscribeTask();
        } else {
            analyzerBuffer = new ChatQueue((Executor) imageAnalysisConfig.retrieveOption(BackgroundExecutorConfig.BACKGROUND_EXECUTOR, AppExecutor.getInstance()));
        }
        this.analyzer = analyzerBuffer;
        // Strategy and mirror flag are copied from the config once, at construction.
        analyzerBuffer.backpressureStrategy = getBackpressureStrategy();
        analyzerBuffer.mirrorOutput = (Boolean) ((ImageAnalysisConfig) this.f).retrieveOption(ImageAnalysisConfig.OPTION_MIRRORED_OUTPUT, Boolean.FALSE);
    }

    /**
     * Defaults to 1; strategy 2 makes createPipeline request output format 1 and convert format 35
     * input.
     */
    public final int getBackpressureStrategy() {
        return ((Integer) ((ImageAnalysisConfig) this.f).retrieveOption(ImageAnalysisConfig.OPTION_BACKPRESSURE_STRATEGY, 1)).intValue();
    }

    @Override
    public final void A(Rect rect) {
        this.i = rect;
        AnalyzerBuffer buffer = this.analyzer;
        synchronized (buffer.lock) {
            buffer.viewPortCropRect = rect;
            new Rect(buffer.viewPortCropRect);
        }
    }

    /**
     * Must be called on the main thread; it replaces any previous surface and error callback,
     * closing the old ones first, and returns null when a surface provider option is set.
     */
    public final SurfaceUpdateState createPipeline(ImageAnalysisConfig imageAnalysisConfig, SizeConfig sizeConfig) {
        CallManager.checkMainThread();
        Size size = sizeConfig.resolution;
        Executor executor = (Executor) imageAnalysisConfig.retrieveOption(BackgroundExecutorConfig.BACKGROUND_EXECUTOR, AppExecutor.getInstance());
        executor.getClass();
        int backpressureMode = (Integer) ((ImageAnalysisConfig) this.f).retrieveOption(ImageAnalysisConfig.OPTION_BACKPRESSURE_MODE, 0);
        boolean swapDimensions = true;
        // Mode 1 takes the queue depth option (default 6); every other mode uses a fixed depth of
        // 4, so mode 0 gives a 4-image reader.
        int queueDepth = backpressureMode == 1 ? ((Integer) ((ImageAnalysisConfig) this.f).retrieveOption(ImageAnalysisConfig.OPTION_IMAGE_QUEUE_DEPTH, 6)).intValue() : 4;
        // With a surface provider configured, no reader is built.
        if (imageAnalysisConfig.retrieveOption(ImageAnalysisConfig.OPTION_SURFACE_PROVIDER, null) != null) {
            IconCompatLogger.log();
            return null;
        }
        WrappedImageReader imageReader = new WrappedImageReader(MeFragmentFactory.createImageReader(size.getWidth(), size.getHeight(), f.getInputFormat(), queueDepth));
        // Width and height are swapped for mirrored output at a 90 or 270 degree rotation
        if (c() == null || !((Boolean) ((ImageAnalysisConfig) this.f).retrieveOption(ImageAnalysisConfig.OPTION_MIRRORED_OUTPUT, Boolean.FALSE)).booleanValue() || h(c(), false) % 180 == 0) {
            swapDimensions = false;
        }
        // Example: a 640x480 resolution with swapDimensions true gives a second reader of 480x640.
        int width = swapDimensions ? size.getHeight() : size.getWidth();
        int height = swapDimensions ? size.getWidth() : size.getHeight();
        int rotateOrShift = 1;
        // Output format 1 under strategy 2, otherwise 35, as given.
        int outputFormat = getBackpressureStrategy() == 2 ? 1 : 35;
        boolean convertFormat = f.getInputFormat() == 35 && getBackpressureStrategy() == 2;
        // rotateOrShift stays 1 only for format 35 input when c() is non-null with a nonzero
        // h(c(), false), or when the flip option is TRUE; any other input format clears it.
        if (f.getInputFormat() != 35 || (c() == null || h(c(), false) == 0) && !Boolean.TRUE.equals((Boolean) ((ImageAnalysisConfig) this.f).retrieveOption(ImageAnalysisConfig.OPTION_FLIP_IMAGE, null))) {
            rotateOrShift = 0;
        }
        WrappedImageReader wrappedImageReader = null;
        if (convertFormat || rotateOrShift != 0) {
            wrappedImageReader = new WrappedImageReader(MeFragmentFactory.createImageReader(width, height, outputFormat, queueDepth));
        }
        // The second reader exists only if conversion or rotateOrShift asks for it and is then
        // handed to the analyzer.
        if (wrappedImageReader != null) {
            AnalyzerBuffer buffer = this.analyzer;
            synchronized (buffer.lock) {
                buffer.processedImageReader = wrappedImageReader;
            }
        }
        // The analyzer's relativeRotation is only updated when c() returns non-null; otherwise it
        // keeps its earlier value.
        CameraHandle camera = c();
        if (camera != null) {
            this.analyzer.relativeRotation = h(camera, false);
        }
        // The getClass() call above null-checks the executor, so a missing executor fails before
        // any listener is attached.
        imageReader.setOnImageAvailableListener(this.analyzer, executor);
        SurfaceUpdateState sessionConfig = SurfaceUpdateState.createFrom(imageAnalysisConfig, sizeConfig.resolution);
        ConfigReader configReader = sizeConfig.implementationOptions;
        if (configReader != null) {
            sessionConfig.captureConfig.addImplementationOptions(configReader);
        }
        // Closing the previous surface first means each rebuild leaves at most one analysis
        // surface open.
        ActionTarget previousSurface = this.analysisSurface;
        if (previousSurface != null) {
            previousSurface.close();
        }
        SurfaceRequestProvider surface = new SurfaceRequestProvider(imageReader.getSurface(), size, f.getInputFormat());
        this.analysisSurface = surface;
        // When the surface's termination future completes, an ExecutorTask holding both readers
        // (the second may be null) runs on AppLog's scheduler.
        FutureUtils.wrapFuture(surface.terminationFuture).addListener(new ExecutorTask(23, imageReader, wrappedImageReader), AppLog.getScheduler());
        Range frameRateRange = sizeConfig.frameRateRange;
        ((MutableConfig) sessionConfig.captureConfig.options).insertOption(CaptureConfigKeys.TARGET_FRAME_RATE, frameRateRange);
        sessionConfig.addSurface(this.analysisSurface, sizeConfig.dynamicRange, -1);
        GuardedSessionCallback previousCallback = this.surfaceHandle;
        if (previousCallback != null) {
            previousCallback.close();
        }
        // A new guarded callback wraps a SessionErrorListener for this use case and becomes the
        // session's error listener.
        GuardedSessionCallback callback = new GuardedSessionCallback(new SessionErrorListener(this, 0));
        this.surfaceHandle = callback;
        sessionConfig.errorListener = callback;
        return sessionConfig;
    }

    @Override
    public final CaptureOptionKeys f(boolean applyDefaults, ConfigFactory configFactory) {
        DEFAULT_CONFIG.getClass();
        CaptureOptionKeys captureOptionKeys = ImageAnalysisDefaults.CONFIG;
        ConfigReader config = configFactory.getConfig(captureOptionKeys.getCaptureType(), 1);
        if (applyDefaults) {
            config = ConfigReader.merge(config, captureOptionKeys);
        }
        if (config == null) {
            return null;
        }
        PreviewBuilder builder = (PreviewBuilder) k(config);
        return new ImageAnalysisConfig(ConfigSnapshot.from(builder.mutableConfig));
    }

    @Override
    public final ImageAnalysisBuilder k(ConfigReader configReader) {
        return new PreviewBuilder(MutableConfig.from(configReader), 0);
    }

    @Override
    public final void q() {
        this.analyzer.attached = true;
    }

    @Override
    public final CaptureOptionKeys s(CameraInfoInternal cameraInfoInternal, ImageAnalysisBuilder imageAnalysisBuilder) {
        Boolean bool = (Boolean) ((ImageAnalysisConfig) this.f).retrieveOption(ImageAnalysisConfig.OPTION_FLIP_IMAGE, null);
        cameraInfoInternal.getCameraControl().contains(OnePixelShiftQuirk.class);
        this.analyzer.getClass();
        synchronized (this.lock) {
        }
        return imageAnalysisBuilder.build();
    }

    @Override
    public final String toString() {
        return "ImageAnalysis:".concat(g());
    }

    @Override
    public final SizeConfig v(ConfigReader configReader) {
        this.sessionBuilder.addImplementationOptions(configReader);
        ArrayList list = new ArrayList(1);
        // C receives a one-element unmodifiable list, and requireNonNull makes a null build() fail
        // here.
        list.add(Objects.requireNonNull(this.sessionBuilder.build()));
        C(Collections.unmodifiableList(list));
        SizeConfigBuilder builder = g.toBuilder();
        builder.implementationOptions = configReader;
        return builder.build();
    }

    @Override
    public final SizeConfig w(SizeConfig sizeConfig, SizeConfig sizeConfig2) {
        ImageAnalysisConfig imageAnalysisConfig = (ImageAnalysisConfig) this.f;
        // e() runs before the rebuild; the first size config drives the pipeline and is returned
        // as is.
        e();
        this.sessionBuilder = createPipeline(imageAnalysisConfig, sizeConfig);
        ArrayList list = new ArrayList(1);
        list.add(Objects.requireNonNull(this.sessionBuilder.build()));
        C(Collections.unmodifiableList(list));
        return sizeConfig;
    }

    @Override
    public final void x() {
        CallManager.checkMainThread();
        GuardedSessionCallback callback = this.surfaceHandle;
        if (callback != null) {
            callback.close();
            this.surfaceHandle = null;
        }
        ActionTarget surface = this.analysisSurface;
        if (surface != null) {
            surface.close();
            this.analysisSurface = null;
        }
        AnalyzerBuffer buffer = this.analyzer;
        buffer.attached = false;
        buffer.clear();
    }

    @Override
    public final void y(Matrix matrix) {
        // The base class gets the matrix first; the analyzer copy is then stored under the
        // analyzer's lock.
        super.y(matrix);
        AnalyzerBuffer buffer = this.analyzer;
        synchronized (buffer.lock) {
            buffer.sensorToBufferMatrix = matrix;
            new Matrix(buffer.sensorToBufferMatrix);
        }
    }
}
