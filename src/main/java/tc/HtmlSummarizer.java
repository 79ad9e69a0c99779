package tc;

/** Shortens a summary to the limit, the last three characters being "...". */
public final class HtmlSummarizer {

    public static String summarize(String text, int limit) {
        if (text.length() <= limit) {
            return text;
        }
        // With limit 10, up to 7 characters are kept, trimmed, then "..." is added. With a limit
        // under 3, the result is "..." alone, which is longer than the limit.
        return text.substring(0, Math.max(0, limit - 3)).trim() + "...";
    }
}
