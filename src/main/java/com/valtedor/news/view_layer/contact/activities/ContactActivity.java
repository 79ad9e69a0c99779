/*
 * Shows every stored publisher's contact details in a vertical list, loaded once when the screen
 * is created; the up arrow closes the screen.
 */
package com.valtedor.news.view_layer.contact.activities;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.BaseActivity;
import app.databinding.ContactsBinding;
import app.ui.adapter.MultiViewAdapter;
import newsapp.helper.NewsAppHelper;
import nl.sentongo.angola.R;

/** The publishers' contact details. */
public final class ContactActivity extends BaseActivity {

    public ContactsBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_contacts);
        refreshNightMode();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        binding.rvContact.setLayoutManager(new LinearLayoutManager(this));
        // A null source id asks PublisherDao for all publishers sorted by name; the query runs
        // synchronously on the thread calling onCreate.
        binding.rvContact.setAdapter(new MultiViewAdapter(this, new NewsAppHelper().getDatabase().publisherDao().get(null)));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Finishing returns to the screen that opened this one.
        finish();
        return true;
    }
}
