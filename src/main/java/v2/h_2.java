package v2;

/** The options of a decode. */
public final class h_2 {
}
