package dll.struct;

import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * Accuracy structure, filled by iV_GetAccuracy after a validation
 */
public class AccuracyStruct extends Structure {
    /**
     * Horizontal deviation of the left eye's gaze in degrees
     */
    public double deviationLX;

    /**
     * Vertical deviation of the left eye's gaze in degrees
     */
    public double deviationLY;

    /**
     * Horizontal deviation of the right eye's gaze in degrees
     */
    public double deviationRX;

    /**
     * Vertical deviation of the right eye's gaze in degrees
     */
    public double deviationRY;

    public AccuracyStruct() {
        super();
    }

    @Override
    protected List<?> getFieldOrder() {
        return Arrays.asList("deviationLX", "deviationLY", "deviationRX",
                "deviationRY");
    }

    @Override
    public String toString() {
        return "AccuracyStruct [deviationLX=" + deviationLX + ", deviationLY="
                + deviationLY + ", deviationRX=" + deviationRX
                + ", deviationRY=" + deviationRY + "]";
    }
}
