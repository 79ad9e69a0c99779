package events;

/** Posted by its settings row or dialog; SettingsActivity handles it. */
public final class CopyrightEvent {
}
