package dll.enumerator;

/**
 * Filter Action Enumerator
 */
public enum FilterAction {
    /**
     * Get the filter's status
     */
    QUERY(0),
    /**
     * Set the filter's status
     */
    SET(1);

    /**
     * Native action code: 0 queries the filter, 1 sets it.
     */
    public final int value;

    FilterAction(int value) {
        this.value = value;
    }
}
