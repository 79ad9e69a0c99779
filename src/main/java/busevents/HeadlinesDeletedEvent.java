package busevents;

/** A reset step is done; its handler in ResetActivity starts the next one. */
public final class HeadlinesDeletedEvent {
}
