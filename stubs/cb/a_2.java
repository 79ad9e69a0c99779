package cb;

/** Stand-in (Firebase is not rebuilt): a provider of a value. */
public interface a_2 {
    Object get();
}
