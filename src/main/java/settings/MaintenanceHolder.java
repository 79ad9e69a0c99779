/*
 * Wires the maintenance section: a click on each row posts an event to the default EventBus for
 * another component to act on. The refresh and content age events carry the clicked row's
 * TextView, while the delete data and reset events carry nothing.
 */
package settings;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;

import app.ui.adapter.MultiViewAdapter;
import events.AppResetEvent;
import events.ContentAgeEvent;
import events.ContentRefreshEvent;
import events.DeleteDataEvent;
import nl.sentongo.angola.R;

/** The maintenance rows: refresh frequency, content age, delete data and reset, each posting its event. */
public final class MaintenanceHolder extends RecyclerView.ViewHolder {

    public final TextView refreshView;
    public final TextView contentAgeView;

    public MaintenanceHolder(MultiViewAdapter adapter, View view) {
        super(view);
        refreshView = view.findViewById(R.id.tv_maintenance_refresh);
        contentAgeView = view.findViewById(R.id.tv_maintenance_content_age);
        // A new event is created on each click, unlike the About rows, which reuse a single event
        // object.
        refreshView.setOnClickListener(v -> EventBus.getDefault().post(new ContentRefreshEvent(refreshView)));
        contentAgeView.setOnClickListener(v -> EventBus.getDefault().post(new ContentAgeEvent(contentAgeView)));
        view.findViewById(R.id.tv_maintenance_delete_data).setOnClickListener(v -> EventBus.getDefault().post(new DeleteDataEvent()));
        view.findViewById(R.id.tv_maintenance_reset).setOnClickListener(v -> EventBus.getDefault().post(new AppResetEvent()));
    }
}
