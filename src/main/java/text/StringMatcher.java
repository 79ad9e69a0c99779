package text;

/** Plain text checks used by the build checks. */
public final class StringMatcher {

    public static boolean equalsText(String first, String second) {
        // first must not be null. second may be.
        return first.equals(second);
    }

    public static boolean containsText(String text, String part) {
        // A null text gives false. A null part throws.
        return text != null && text.contains(part);
    }
}
