package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import ads.AdRequest;

/** Stand-in (ads are not rebuilt): an empty ad slot that records the requests it is given. */
public final class AdView extends FrameLayout {

    public final List<AdRequest> requests = new ArrayList<>();

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads an ad: a(request). */
    public final void a(AdRequest request) {
        // Only records the request; the real AdView fetches and shows an ad.
        requests.add(request);
    }
}
