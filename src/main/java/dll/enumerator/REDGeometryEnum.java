package dll.enumerator;

/**
 * Eye Tracker RED Geometry Enumerator
 */
public enum REDGeometryEnum {
    /**
     * RED integraded in the monitor
     */
    MONITORINTEGRATED(0),
    /**
     * Standalone RED
     */
    STANDALONE(1);

    /**
     * Same codes as REDGeometryStruct.redGeometry: 0 for integrated, 1 for standalone.
     */
    public final int value;

    REDGeometryEnum(int value) {
        this.value = value;
    }
}
