package dll.enumerator;

/**
 * Eye Tracker Device Enumerator
 */
public enum ETDevice {
    /**
     * Unknown Device
     */
    NONE(0),
    /**
     * RED
     */
    RED(1),
    /**
     * Mobile RED
     */
    REDM(2),
    /**
     * High-Speed
     */
    HISPEED(3),
    /**
     * MRI
     */
    MRI(4),
    /**
     * Head Mounted Display
     */
    HED(5),
    /**
     * REDn Profesional
     */
    CUSTOM(7);

    /**
     * Use this, not ordinal(). The codes skip 6, so CUSTOM is 7 while its ordinal is 6.
     */
    public final int value;

    ETDevice(int value) {
        this.value = value;
    }
}
