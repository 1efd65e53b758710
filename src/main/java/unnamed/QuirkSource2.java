package unnamed;

/**
 * Marker interface; it adds nothing to BaseElement.
 */
public interface QuirkSource2 extends BaseElement {
}
