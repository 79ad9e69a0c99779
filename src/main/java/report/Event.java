package report;

/** A crash report event: when, of what type, and the app, device, log and rollouts it belongs to. */
public final class Event {

    /**
     * A Long, not a long, so the timestamp may be null.
     */
    public final Long timestamp;
    public final String type;
    public final AppInfo app;
    public final DeviceInfo device;
    public final EventLog log;
    public final Rollouts rollouts;

    /**
     * Every field is final, so the event's parts are fixed here.
     */
    public Event(Long timestamp, String type, AppInfo app, DeviceInfo device, EventLog log, Rollouts rollouts) {
        this.timestamp = timestamp;
        this.type = type;
        this.app = app;
        this.device = device;
        this.log = log;
        this.rollouts = rollouts;
    }
}
