package html

import android.text.Spanned
import text.HtmlUtils

/** The string's HTML as styled text. */
fun String.fromHtml(): Spanned = HtmlUtils.fromHtml(this)
