package unnamed;

/**
 * Base type of the cores that ServiceLocator binds and creates (I*Core interfaces).
 */
public interface IBaseCore {
}
