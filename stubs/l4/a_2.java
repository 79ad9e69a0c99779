package l4;

/** Stand-in (Play services ads are not rebuilt): a loaded interstitial ad. */
public abstract class a_2 {
}
