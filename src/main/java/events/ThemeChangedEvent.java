/*
 * Carries the chosen theme; each Theme constant keeps a fixed int value, 0 for LIGHT and 1 for
 * DARK.
 */
package events;

/** A theme radio button was chosen. */
public final class ThemeChangedEvent {

    public enum Theme {
        LIGHT(0),
        DARK(1);

        public final int value;

        Theme(int value) {
            this.value = value;
        }
    }

    public final Theme theme;

    public ThemeChangedEvent(Theme theme) {
        this.theme = theme;
    }
}
