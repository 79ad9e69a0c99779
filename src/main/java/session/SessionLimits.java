package session;

/** How many custom exception events and log files a session keeps. */
public final class SessionLimits {

    /**
     * Both limits are counts, fixed once the settings are built.
     */
    public final int maxCustomExceptionEvents;
    public final int maxCompleteSessionsCount;

    public SessionLimits(int maxCustomExceptionEvents, int maxCompleteSessionsCount) {
        this.maxCustomExceptionEvents = maxCustomExceptionEvents;
        this.maxCompleteSessionsCount = maxCompleteSessionsCount;
    }
}
