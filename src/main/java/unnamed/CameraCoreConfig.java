/*
 * Declares the option keys a camera configuration can carry: a use case config factory, a
 * combination rule, a session processor and two capability flags. Each key has a name, a value
 * type and a null third argument. checkSessionProcessor runs FailureUtils.check only when a
 * session processor option is present.
 */
package unnamed;

public interface CameraCoreConfig extends ConfigDelegate {
    public static final StreamUseCaseKey USE_CASE_CONFIG_FACTORY = new StreamUseCaseKey("camerax.core.camera.useCaseConfigFactory", UseCaseConfigFactory.class, null);
    public static final StreamUseCaseKey USE_CASE_COMBINATION_REQUIRED_RULE = new StreamUseCaseKey("camerax.core.camera.useCaseCombinationRequiredRule", Integer.class, null);
    public static final StreamUseCaseKey SESSION_PROCESSOR = new StreamUseCaseKey("camerax.core.camera.SessionProcessor", SessionProcessor.class, null);
    public static final StreamUseCaseKey IS_POSTVIEW_SUPPORTED = new StreamUseCaseKey("camerax.core.camera.isPostviewSupported", Boolean.class, null);
    public static final StreamUseCaseKey IS_CAPTURE_PROCESS_PROGRESS_SUPPORTED = new StreamUseCaseKey("camerax.core.camera.isCaptureProcessProgressSupported", Boolean.class, null);

    default void checkSessionProcessor() {
        // With a default of null, a missing session processor returns early and the check never
        // runs.
        if (retrieveOption(SESSION_PROCESSOR, null) == null) {
            return;
        }
        FailureUtils.check();
    }
}
