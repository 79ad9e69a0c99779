package z;

import java.util.Comparator;

import ca.HeadlineData;

/** Orders headline rows newest first; the kind names the list it sorts (5 to 10). */
public final class SortComparator implements Comparator<Object> {

    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        // Second is compared to first, so the later local date sorts earlier; kind is never read,
        // and a non-HeadlineData row throws.
        return Long.compare(((HeadlineData) second).getHeadline().getLocalDate(), ((HeadlineData) first).getHeadline().getLocalDate());
    }
}
