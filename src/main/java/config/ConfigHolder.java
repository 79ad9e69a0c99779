package config;

/** The settings a helper is made from; joins texts. */
public final class ConfigHolder {

    /**
     * A null argument becomes the text "null", as in Java string concatenation.
     */
    public static String concat(String first, String second) {
        return first + second;
    }
}
