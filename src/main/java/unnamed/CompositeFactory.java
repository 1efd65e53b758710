package unnamed;

/**
 * A composite {@link MessageInfoProvider} that delegates to multiple {@link MessageInfoProvider}s
 */
public final class CompositeFactory implements MessageInfoProvider {
    /**
     * Must be set before use; order matters, as the first supporting factory wins.
     */
    public MessageInfoProvider[] factories;

    /**
     * Returns true if the specified type is supported by any of the composing message
     * info factories.
     */
    @Override
    public boolean isSupported(Class messageType) {
        // Returns false when the array is empty.
        for (MessageInfoProvider f : factories) {
            if (f.isSupported(messageType)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fetches {@link MessageSchemaInfo} from the first supporting factory.
     */
    @Override
    public MessageSchemaInfo getMessageInfo(Class messageType) {
        for (MessageInfoProvider f : factories) {
            if (f.isSupported(messageType)) {
                // Later factories that also support the type are never asked.
                return f.getMessageInfo(messageType);
            }
        }
        String message = "No factory is available for message type: " + messageType.getName();
        // The helper is expected to throw; the return only satisfies the compiler.
        SdkToggleTask.throwUnsupported(message);
        return null;
    }
}
