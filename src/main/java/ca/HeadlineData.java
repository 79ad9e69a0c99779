/*
 * Wraps one headline as a list row whose view type depends on whether it has an image.
 */
package ca;

import model.ArticleLink;

/** A headline row: with an image (0) or text only (1). */
public final class HeadlineData implements ListItem {

    public final ArticleLink headline;

    public HeadlineData(ArticleLink headline) {
        this.headline = headline;
    }

    public final ArticleLink getHeadline() {
        return headline;
    }

    @Override
    public final int getItemViewType() {
        // A null or empty image gives type 1, text only; any other string, even one of spaces,
        // gives 0.
        return headline.getImage() == null || headline.getImage().isEmpty() ? 1 : 0;
    }
}
