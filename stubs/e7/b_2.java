package e7;

/** Stand-in (Firebase is not rebuilt): a receiver of analytics events that keeps their names. */
public final class b_2 {

    public final java.util.List<String> events = new java.util.ArrayList<>();

    /** Receives an analytics event: e(params, name). */
    public void e(android.os.Bundle params, String name) {
        events.add(name);
    }
}
