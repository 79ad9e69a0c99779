/*
 * Turns HTML strings into styled Spanned text through HtmlCompat in legacy mode; toSpanned only
 * passes through to fromHtml.
 */
package text;

import android.text.Spanned;

import androidx.core.text.HtmlCompat;

/** HTML text to styled text. */
public final class HtmlUtils {

    public static Spanned fromHtml(String html) {
        return HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }

    public static Spanned toSpanned(String html) {
        return fromHtml(html);
    }
}
