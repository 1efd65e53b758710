package unnamed;

import kotlin.collections.EmptyList;

/**
 * List holder whose items start as the shared empty list.
 */
public final class EmptyTypeArguments extends ListHolder {
    public EmptyTypeArguments() {
        EmptyList emptyList = EmptyList.INSTANCE;
        this.items = emptyList;
    }
}
