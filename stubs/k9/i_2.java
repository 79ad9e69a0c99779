package k9;

/** Stand-in (Play services ads internals are not served): an ad's video controller. */
public final class i_2 {
}
