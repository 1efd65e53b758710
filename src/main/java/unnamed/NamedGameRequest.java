/*
 * Final subclass passing a name and request listener straight to the BaseOptionHolder constructor.
 */
package unnamed;

public final class NamedGameRequest extends BaseOptionHolder {
  public NamedGameRequest(String name, RequestListener listener) {
    super(name,listener);
  }
}
