package payload;

/** An empty value to fill. */
public final class Payload {
}
