/*
 * Covers both outcomes of the c_2 callback. After Y with an ad, the test expects the adapter to
 * hold that ad, the ad's manager to point back to the same adapter, and the listener to record
 * "loaded". After X with an error, it expects "failed" followed by the error's code.
 */
package com.google.ads.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.google.android.gms.internal.ads.jw;
import com.google.android.gms.internal.ads.mk;

import org.junit.Test;

import b4.j_2;
import i4.j0_2;

/** c_2: the interstitial ad's load callback of the mediation adapter. */
public class InterstitialCallbackTest {

    @Test
    public void aLoadedAdIsStoredWiredAndReported() {
        AbstractAdViewAdapter adapter = new AbstractAdViewAdapter();
        jw listener = new jw();
        j0_2 manager = new j0_2();
        mk ad = new mk(manager);
        new c_2(adapter, listener).Y(ad);
        assertSame(ad, adapter.mInterstitialAd);
        // This chain of fields shows that the content callback set on the manager refers to this
        // same adapter.
        assertSame(adapter, manager.contentCallback.callback.adapter);
        assertEquals(java.util.List.of("loaded"), listener.calls);
    }

    @Test
    public void aFailedLoadIsReported() {
        jw listener = new jw();
        new c_2(new AbstractAdViewAdapter(), listener).X(new j_2(3, "no fill"));
        // Only the code 3 appears in the recorded call. The message "no fill" does not.
        assertEquals(java.util.List.of("failed 3"), listener.calls);
    }
}
