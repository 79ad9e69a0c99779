package report;

/** A part of a crash report event. */
public final class EventLog {
}
