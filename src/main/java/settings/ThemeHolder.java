/*
 * Turns a radio choice into a theme change event, but only when the choice differs from the theme
 * mode saved in preferences.
 */
package settings;

import android.view.View;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;

import events.ThemeChangedEvent;
import nl.sentongo.angola.R;
import prefs.PrefsHelper;

/** The theme row: choosing the other radio button posts the theme. */
public final class ThemeHolder extends RecyclerView.ViewHolder {

    public final RadioGroup themeGroup;

    public ThemeHolder(View view) {
        super(view);
        themeGroup = view.findViewById(R.id.rg_theme);
        themeGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // Any checked id other than the dark button maps to LIGHT, including the -1 that
            // RadioGroup reports when the group is cleared.
            ThemeChangedEvent.Theme theme = checkedId == R.id.rb_theme_dark ? ThemeChangedEvent.Theme.DARK : ThemeChangedEvent.Theme.LIGHT;
            if (theme.value != PrefsHelper.getThemeMode()) {
                EventBus.getDefault().post(new ThemeChangedEvent(theme));
            }
        });
    }
}
