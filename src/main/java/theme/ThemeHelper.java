package theme;

import nl.sentongo.angola.R;
import prefs.PrefsHelper;

/** The dialog theme that matches the stored theme mode. */
public final class ThemeHelper {

    public static int getDialogTheme() {
        // Only mode 1 gives the dark dialog. Any other value falls back to light.
        return PrefsHelper.getThemeMode() == 1 ? R.style.DialogThemeDark : R.style.DialogThemeLight;
    }

    public static int dialogTheme() {
        return getDialogTheme();
    }
}
