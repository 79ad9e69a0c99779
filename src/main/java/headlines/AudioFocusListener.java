package headlines;

import android.media.AudioManager;

/** Holds the audio focus the details screen takes so that the article's media stops playing. */
public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

    @Override
    public final void onAudioFocusChange(int focusChange) {
    }
}
