package constant;

/** Values of the "app_language" setting; 0 (the default) follows the system language. */
public final class Constants {
    public static final int LANGUAGE_SIMPLIFIED_CHINESE = 1;
    public static final int LANGUAGE_TRADITIONAL_CHINESE = 2;
    public static final int LANGUAGE_ENGLISH = 3;
    public static final int LANGUAGE_JAPANESE = 4;

    private Constants() {
    }
}
