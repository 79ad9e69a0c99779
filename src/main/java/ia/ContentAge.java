package ia;

/** The content ages the settings offer, in list order. */
public enum ContentAge {
    /**
     * 172800000 ms is 2 × 24 × 3,600,000, two days; the others follow the same way.
     */
    TWO_DAYS(172800000L),
    THREE_DAYS(259200000L),
    FIVE_DAYS(432000000L),
    SEVEN_DAYS(604800000L);

    public final long maxAge;

    ContentAge(long maxAge) {
        this.maxAge = maxAge;
    }
}
