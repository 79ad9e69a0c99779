package l4;

/** Stand-in (Play services ads are not rebuilt): an interstitial ad's load callback: X failed, Y loaded. */
public abstract class b_2 {

    public abstract void X(b4.j_2 error);

    public abstract void Y(Object ad);
}
