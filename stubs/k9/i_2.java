package k9;

/** Stand-in (Play services internals are not served): an ad's video controller; an event's data (z). */
public final class i_2 {

    public Object z;
}
