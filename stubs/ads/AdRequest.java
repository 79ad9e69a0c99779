package ads;

import adconfig.AdRequestConfig;

/** Stand-in (ads are not rebuilt): an ad request. */
public final class AdRequest {

    public final AdRequestConfig config;

    public AdRequest(AdRequestConfig config) {
        this.config = config;
    }
}
