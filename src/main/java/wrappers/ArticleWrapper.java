/*
 * Wraps a source row's Source entity; its title is the source's name, read on each call.
 */
package wrappers;

import entities.Source;

/** A source row's source. */
public final class ArticleWrapper {

    public final Source source;

    public ArticleWrapper(Source source) {
        this.source = source;
    }

    public final String getTitle() {
        return source.getName();
    }
}
