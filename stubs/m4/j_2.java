package m4;

/** Stand-in (Play services ads are not rebuilt): the mediation listener of an interstitial ad. */
public interface j_2 {
}
