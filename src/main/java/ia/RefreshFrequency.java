package ia;

/** The refresh frequencies the settings offer, in list order. */
public enum RefreshFrequency {
    /**
     * 300000 ms is 5 minutes, the default refresh_frequency; 900000 is 15 minutes, 1800000 is 30.
     */
    FAST(300000L),
    MEDIUM(900000L),
    SLOW(1800000L);

    public final long interval;

    RefreshFrequency(long interval) {
        this.interval = interval;
    }
}
