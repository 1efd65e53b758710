package unnamed;

/**
 * Base type of every core interface (IAuthCore, IUserCore, ...): ServiceLocator registers and
 * creates cores by these types.
 */
public interface BaseListener2 {
}
