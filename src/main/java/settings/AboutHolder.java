/*
 * Wires the About section: it keeps the version text view and gives each link row a click listener
 * that posts that row's own event to the default EventBus. Each listener holds one event object
 * created here, so repeated clicks post the same instance.
 */
package settings;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;

import events.CopyrightEvent;
import events.DisclaimerEvent;
import events.FacebookEvent;
import events.PrivacyEvent;
import events.RateEvent;
import events.ShareEvent;
import events.TwitterEvent;
import nl.sentongo.angola.R;

/** The About rows: the version and the links, each posting its event. */
public final class AboutHolder extends RecyclerView.ViewHolder {

    public final TextView versionView;

    public AboutHolder(View view) {
        super(view);
        versionView = view.findViewById(R.id.tv_about_version);
        post(view, R.id.tv_about_rate, new RateEvent());
        post(view, R.id.tv_about_share, new ShareEvent());
        post(view, R.id.tv_about_privacy, new PrivacyEvent());
        post(view, R.id.tv_about_disclaimer, new DisclaimerEvent());
        post(view, R.id.tv_about_copyright, new CopyrightEvent());
        post(view, R.id.tv_about_twitter, new TwitterEvent());
        post(view, R.id.tv_about_facebook, new FacebookEvent());
    }

    /**
     * Throws NullPointerException if the view has no such id, so the layout must contain every row
     * this holder wires.
     */
    private static void post(View view, int id, Object event) {
        view.findViewById(id).setOnClickListener(v -> EventBus.getDefault().post(event));
    }
}
