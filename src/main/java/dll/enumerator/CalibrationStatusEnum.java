package dll.enumerator;

/**
 * Calibration Status Enumerator
 */
public enum CalibrationStatusEnum {
    /**
     * No calibration has been carried out
     */
    CALIBRATIONUNKNOWN(0),
    /**
     * The current calibration isn't valid
     */
    CALIBRATIONINVALID(1),
    /**
     * The calibration is still valid
     */
    CALIBRATIONVALID(2),
    /**
     * A calibration is in progress
     */
    CALIBRATIONINPROGRESS(3);

    /**
     * This is the native status code. It matches ordinal() now, but passing value keeps reordered
     * constants harmless.
     */
    public final int value;

    CalibrationStatusEnum(int value) {
        this.value = value;
    }
}
