/*
 * Holds the option bundle for video capture and returns it as its config. The three keys name the
 * video output, the encoder info finder and the forced surface processing options.
 */
package unnamed;

public final class VideoCaptureConfig implements CaptureOptionKeys, UseCaseOptions, BackgroundExecutorConfig {
    public static final StreamUseCaseKey VIDEO_OUTPUT_OPTION = new StreamUseCaseKey("camerax.video.VideoCapture.videoOutput", VideoOutput.class, null);
    public static final StreamUseCaseKey VIDEO_ENCODER_INFO_FINDER_OPTION = new StreamUseCaseKey("camerax.video.VideoCapture.videoEncoderInfoFinder", Function.class, null);
    public static final StreamUseCaseKey FORCE_ENABLE_SURFACE_PROCESSING_OPTION = new StreamUseCaseKey("camerax.video.VideoCapture.forceEnableSurfaceProcessing", Boolean.class, null);
    public final OptionBundle config;

    public VideoCaptureConfig(OptionBundle config) {
        // Construction fails unless the bundle already holds a video output entry.
        Preconditions.checkArgument(config.options.containsKey(VIDEO_OUTPUT_OPTION));
        this.config = config;
    }

    @Override
    public final int getFormat() {
        // Reports format 34, regardless of what the bundle holds.
        return 34;
    }

    @Override
    public final ConfigReader getConfig() {
        return this.config;
    }
}
