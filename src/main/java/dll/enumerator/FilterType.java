package dll.enumerator;

/**
 * Filter Type Enumerator
 */
public enum FilterType {
    /**
     * Filter Type Average
     */
    AVERAGE(0);

    /**
     * Native filter type code. AVERAGE, value 0, is the only type.
     */
    public final int value;

    FilterType(int value) {
        this.value = value;
    }
}
