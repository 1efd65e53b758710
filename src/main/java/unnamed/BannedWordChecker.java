/*
 * Contract for checking banned content and exposing the banned-word map and sensitive word.
 */
package unnamed;

public interface BannedWordChecker extends IBaseCore {
    void checkBanned();

    void checkBanned(boolean value);

    JsonObjectWrapper getBannedMap();

    String getSensitiveWord();
}
