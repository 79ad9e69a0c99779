/*
 * Runs one delete off the main thread, then posts one event back on the main thread; each call
 * reuses the same event object.
 */
package resetmodel;

import android.os.Handler;
import android.os.Looper;

import org.greenrobot.eventbus.EventBus;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Empties a table off the main thread, then posts its event on the main thread. */
public final class TableCleaner {

    public final Runnable delete;
    public final Object doneEvent;

    public TableCleaner(Runnable delete, Object doneEvent) {
        this.delete = delete;
        this.doneEvent = doneEvent;
    }

    public final void deleteAll() {
        Handler handler = new Handler(Looper.getMainLooper());
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            delete.run();
            handler.post(() -> EventBus.getDefault().post(doneEvent));
        });
        // shutdown lets the queued delete finish and then stops the thread, so each call starts a
        // new executor.
        executor.shutdown();
    }
}
