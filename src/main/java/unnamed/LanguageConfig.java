package unnamed;

/**
 * The app's language and region codes, sent to the server and to H5 pages. The Application sets
 * languageCode and countryCode from the device locale at start.
 */
public final class LanguageConfig {
    public static String languageCode = "";
    public static String countryCode = "";
    public static String language = "";
    public static String currentLanguage = "";
    public static String fallbackLanguage = "";
    public static String area = "";

    private LanguageConfig() {
    }
}
