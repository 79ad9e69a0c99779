/*
 * Reports an interstitial load result to the wrapped listener e. X passes a failure straight
 * through. Y stores the loaded ad on the adapter, hooks a content callback into the ad's manager
 * when one exists, and then notifies e.
 */
package com.google.ads.mediation;

import android.os.RemoteException;

import bd.f_2;

import com.google.android.gms.internal.ads.jw;
import com.google.android.gms.internal.ads.mk;
import com.google.android.gms.internal.ads.rs;

import i4.j0_2;
import i4.s_2;

import m4.j_2;

public final class c_2 extends l4.b_2 {
    public final AbstractAdViewAdapter d;
    public final j_2 e;

    public c_2(AbstractAdViewAdapter adapter, j_2 listener) {
        d = adapter;
        e = listener;
    }

    @Override
    public final void X(b4.j_2 error) {
        ((jw) e).h(error);
    }

    @Override
    public final void Y(Object obj) {
        l4.a_2 interstitialAd = (l4.a_2) obj;
        d.mInterstitialAd = interstitialAd;
        j_2 listener = e;
        f_2 contentCallback = new f_2(d, listener);
        mk adImpl = (mk) interstitialAd;
        try {
            j0_2 manager = adImpl.c;
            if (manager != null) {
                manager.R0(new s_2(contentCallback));
            }
        } catch (RemoteException e) {
            rs.g("#007 Could not call remote method.", e);
        }
        ((jw) listener).j();
    }
}
