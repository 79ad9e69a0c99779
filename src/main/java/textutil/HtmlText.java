package textutil;

import android.text.Spanned;

import text.HtmlUtils;

/** HTML text to styled text, for the start screen. */
public final class HtmlText {

    public static Spanned fromHtml(String html) {
        // Delegates so both screens parse HTML the same way.
        return HtmlUtils.fromHtml(html);
    }
}
