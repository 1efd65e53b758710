package unnamed;

/**
 * Base of the data models; holds nothing of its own.
 */
public class BaseModel {
}
