package bd;

import com.google.ads.mediation.AbstractAdViewAdapter;

/** Stand-in (Play services ads are not rebuilt): an interstitial's full-screen content callback for an adapter and its listener. */
public final class f_2 {

    public final AbstractAdViewAdapter adapter;
    public final m4.j_2 listener;
    public Object z;

    public f_2(AbstractAdViewAdapter adapter, m4.j_2 listener) {
        this.adapter = adapter;
        this.listener = listener;
    }
}
