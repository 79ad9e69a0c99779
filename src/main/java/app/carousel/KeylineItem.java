package app.carousel;

/** A keyline of a carousel: where an item reaches its size. */
public final class KeylineItem {
}
