package encoder;

import androidx.preference.Preference;

/** Makes the value a preference stores, and the summary it shows. */
public interface Encoder {
    Object create();

    /**
     * Gets the preference whose summary is shown.
     */
    CharSequence getSummary(Preference preference);
}
