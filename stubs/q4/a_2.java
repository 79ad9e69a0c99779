package q4;

/** Stand-in (Play services ads internals are not served): the WebView of the tagging library. */
public final class a_2 {

    public final android.webkit.WebView b;

    public a_2(android.webkit.WebView b) {
        this.b = b;
    }
}
