package newsapp.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.telephony.TelephonyManager;

/** A platform hook of a screen: configuration changes, notification settings and the device state it reads. */
public interface LifecycleHook {
    /**
     * The boolean result reports whether the change was handled.
     */
    boolean handleConfigurationChange(Activity activity, Configuration configuration);

    /**
     * Returns an Intent the activity can start to open notification settings.
     */
    Intent createNotificationSettingsIntent(Activity activity);

    void initialize(Context context);

    boolean isSupported(Context context);

    int getDataNetworkType(Context context, TelephonyManager manager);

    int getAudioMode(AudioManager manager);

    void applyToActivity(Activity activity);

    int getNetworkType(Context context);
}
