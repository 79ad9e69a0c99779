package app.news.dialog;

import android.view.Menu;

import helpers.DialogHelper;

/** The shared dialog styler, and the options menu preparation of the headline screens. */
public final class DialogShower {

    /**
     * One styler shared by all dialogs, created when the class loads.
     */
    public static final DialogHelper helper = new DialogHelper();

    /** Each screen adds its own items: the menu starts empty. */
    public static void prepareMenu(Menu menu) {
        menu.clear();
    }
}
