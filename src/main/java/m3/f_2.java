package m3;

/** A stream that records the IOException its reads ran into (y). */
public final class f_2 {

    public java.io.IOException y;
}
