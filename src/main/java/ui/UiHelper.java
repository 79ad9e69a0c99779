package ui;

import android.app.Activity;

/** The activity that started last. */
public final class UiHelper {

    public static Activity currentActivity;
}
