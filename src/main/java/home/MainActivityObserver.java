/*
 * Receives lists from LiveData. Modes 0 and 1 pass each list to the activity's section adapter,
 * with the mode as the section; mode 2 opens the first source of the list.
 */
package home;

import androidx.lifecycle.Observer;

import com.valtedor.news.view_layer.home.activities.MainActivity;

import java.util.List;

import db.AppHelpers;
import entities.Source;

/** Mode 0 fills the menu section, 1 the sources section, 2 opens the source a deep link names, once. */
public final class MainActivityObserver implements Observer<List> {

    public final MainActivity activity;
    public final int mode;
    public boolean opened;

    public MainActivityObserver(MainActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onChanged(List list) {
        if (mode == 2) {
            // The flag stops later list changes from opening the source again; an empty list waits
            // for the next change.
            if (!opened && !list.isEmpty()) {
                opened = true;
                AppHelpers.openSource(activity, (Source) list.get(0));
            }
            return;
        }
        activity.sectionAdapter.update(mode, list);
    }
}
