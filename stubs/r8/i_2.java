package r8;

/** Stand-in (Play services internals are not served): a lifecycle hook. */
public final class i_2 {
}
