package signal;

import android.graphics.Bitmap;

import target.ImageTarget;

/** Told of timed events and of loaded bitmaps. */
public interface SignalListener {
    void onTimedEvent(String event, long time);

    /**
     * The target says where the loaded bitmap belongs.
     */
    void onBitmapLoaded(Bitmap bitmap, ImageTarget target);
}
