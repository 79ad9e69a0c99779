package core;

import java.util.List;

import headlines.HeadlinesFragment;

/** Keeps a headline list's featured sources after an edit, so that refreshes fetch those. */
public final class FeaturedUpdater {

    /** For the local (country code) or international ("inter") list. */
    public static void updateByCountry(HeadlinesFragment fragment, String country, List featuredSources) {
        // The list is stored as given, not copied, so later changes to it show in the fragment.
        fragment.headlines = featuredSources;
    }

    /** For the list of one content type (the article's link). */
    public static void updateByLink(HeadlinesFragment fragment, String link, List featuredSources) {
        fragment.headlines = featuredSources;
    }
}
