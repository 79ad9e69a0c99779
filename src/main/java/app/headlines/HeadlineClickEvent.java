package app.headlines;

import model.ArticleLink;

/** A click on a headline row. */
public final class HeadlineClickEvent {

    public final ArticleLink headline;

    /**
     * HeadlinesListActivity subscribes to this and opens the headline's details.
     */
    public HeadlineClickEvent(ArticleLink headline) {
        this.headline = headline;
    }
}
