package app.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A row that only takes space. */
public final class SpacerHolder extends RecyclerView.ViewHolder {

    public SpacerHolder(View view) {
        // This holder holds no views; the row's layout alone makes the space.
        super(view);
    }
}
