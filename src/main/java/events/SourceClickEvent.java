package events;

import entities.Source;

/** A click on a home source row. */
public final class SourceClickEvent {

    public final Source source;

    public SourceClickEvent(Source source) {
        // Holds the source object itself, so its id, name and url stay at hand.
        this.source = source;
    }
}
