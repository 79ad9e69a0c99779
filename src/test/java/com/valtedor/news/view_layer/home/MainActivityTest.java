package com.valtedor.news.view_layer.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.valtedor.news.view_layer.home.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.ui.adapter.MultiViewAdapter;
import nl.sentongo.angola.R;
import testing.Backend;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.signUp();
    }

    private static List rows(MainActivity activity, int section) {
        RecyclerView sections = activity.findViewById(R.id.rv_main);
        sections.measure(0, 0);
        sections.layout(0, 0, 1080, 1920);
        return activity.sectionAdapter.sections.get(section).items;
    }

    @Test
    public void listsTheStandInSourcesAndTheVisibleMenu() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.await(() -> rows(activity, 1).size() == 5);
        assertEquals(16, rows(activity, 0).size());
    }
}
