package s3;

/** Stand-in (Firebase is not rebuilt): a transport's settings. */
public final class d_2 {
}
