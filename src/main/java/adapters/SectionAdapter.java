/*
 * Binds each home section to a row holding its title, an edit button and a nested list of the
 * section's rows. update swaps a section's rows and keeps the old list in previousItems, then asks
 * RecyclerView to rebind that one position. onBindViewHolder then builds a fresh MultiViewAdapter
 * from the section's current rows. A section's position serves both as the
 * HomeItemClickEvent.Section ordinal and, plus one, as the nested adapter's type, so the order of
 * the sections list must match that enum.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtedor.news.view_layer.home.activities.MainActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import app.ui.adapter.MultiViewAdapter;
import events.HomeItemClickEvent;
import nl.sentongo.angola.R;
import sections.SectionItem;

/** The home sections, menu (0) and sources (1): a title, an edit button and the section's rows. */
public final class SectionAdapter extends RecyclerView.Adapter<SectionAdapter.SectionHolder> {

    public final List<SectionItem> sections;
    public final MainActivity activity;

    public SectionAdapter(List<SectionItem> sections, MainActivity activity) {
        this.sections = sections;
        this.activity = activity;
    }

    /** Replaces a section's rows. */
    public final void update(int section, List items) {
        // section must be a valid index into sections; the current rows are moved to previousItems
        // before the new list takes their place.
        SectionItem item = sections.get(section);
        item.previousItems = item.items;
        item.items = items;
        // This makes onBindViewHolder run again for this position, which rebuilds the nested
        // adapter from the new list.
        notifyItemChanged(section);
    }

    @Override
    public int getItemCount() {
        return sections.size();
    }

    @Override
    public SectionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SectionHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_section, parent, false));
    }

    @Override
    public void onBindViewHolder(SectionHolder holder, int position) {
        SectionItem section = sections.get(position);
        holder.titleView.setText(section.title);
        // Position 0 posts the first Section constant and position 1 the second; a position past
        // the enum's size would throw when clicked.
        holder.editView.setOnClickListener(v -> EventBus.getDefault().post(new HomeItemClickEvent(HomeItemClickEvent.Section.values()[position])));
        // Menu rows are MultiViewAdapter type 1, source rows type 2.
        MultiViewAdapter adapter = new MultiViewAdapter(activity, position + 1);
        // The rows are copied into a new adapter on each bind, so later changes to section.items
        // appear only after another notify.
        adapter.items.addAll(section.items);
        holder.rowsView.setAdapter(adapter);
    }

    public static final class SectionHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView editView;
        public final RecyclerView rowsView;

        public SectionHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_section_title);
            editView = itemView.findViewById(R.id.tv_section_edit);
            rowsView = itemView.findViewById(R.id.rv_section_items);
            // Each nested list gets its own vertical layout manager once, when the holder is
            // created; later binds only swap its adapter.
            rowsView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        }
    }
}
