package module;

/** Both versions and the choice: -1 local, 1 remote, 0 none. */
public final class ComparisonResult {

    public int localVersion;
    public int remoteVersion;
    /**
     * Only -1, 0 and 1 carry a meaning. Other values match no choice.
     */
    public int selection;
}
