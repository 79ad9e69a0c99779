package home;

/** Which screen asks MainActivity for a reset: the headlines screen a partial one, settings a complete one. */
public enum ResetSource {
    HEADLINES,
    SETTINGS
}
