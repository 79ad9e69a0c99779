package ui;

import android.os.Handler;

import org.greenrobot.eventbus.EventBus;

import busevents.EventsDeletedEvent;
import busevents.MainMenuItemsDeletedEvent;
import busevents.PublishersDeletedEvent;
import busevents.SourcesDeletedEvent;
import consent.ConsentCallback;
import eventstore.EventsCleaner;
import mainmenu.MainMenuCleaner;
import weather.WeatherCleaner;

/**
 * A reset step off the main thread: kind 18 the initial cleaner (publishers), 19 events, 20
 * weather, 21 the main menu. When done it posts, on the main thread, the event that starts the
 * next step.
 */
public final class CleanupTask implements Runnable {

    public final Object cleaner;
    public final int kind;
    public final Handler handler;

    public CleanupTask(Object cleaner, int kind, Handler handler) {
        this.cleaner = cleaner;
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public final void run() {
        Object next;
        // The cast follows kind, so the cleaner passed in must be of the class that its kind
        // names.
        switch (kind) {
            case 18:
                ((ConsentCallback) cleaner).clean();
                next = new PublishersDeletedEvent();
                break;
            case 19:
                ((EventsCleaner) cleaner).clean();
                next = new MainMenuItemsDeletedEvent();
                break;
            case 20:
                ((WeatherCleaner) cleaner).clean();
                next = new EventsDeletedEvent();
                break;
            // Any kind other than 18 to 20, not only 21, runs the main menu cleaner.
            default:
                ((MainMenuCleaner) cleaner).clean();
                next = new SourcesDeletedEvent();
                break;
        }
        // Posted only when clean returns. An exception stops the chain at this step.
        handler.post(() -> EventBus.getDefault().post(next));
    }
}
