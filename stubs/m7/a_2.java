package m7;

/** Stand-in (Firebase is not rebuilt): a subscriber id. */
public final class a_2 {
}
