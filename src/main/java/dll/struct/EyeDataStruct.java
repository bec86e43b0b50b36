package dll.struct;

import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * Eye data structure, one eye's part of SampleStruct and SampleStruct32
 */
public class EyeDataStruct extends Structure {
    /**
     * Horizontal gaze position in screen pixels
     */
    public double gazeX;

    /**
     * Vertical gaze position in screen pixels
     */
    public double gazeY;

    /**
     * Pupil diameter in mm
     */
    public double diam;

    /**
     * Horizontal eye position in mm
     */
    public double eyePositionX;

    /**
     * Vertical eye position in mm
     */
    public double eyePositionY;

    /**
     * Distance of the eye in mm
     */
    public double eyePositionZ;

    public EyeDataStruct() {
        super();
    }

    @Override
    protected List<?> getFieldOrder() {
        return Arrays.asList("gazeX", "gazeY", "diam", "eyePositionX",
                "eyePositionY", "eyePositionZ");
    }

    @Override
    public String toString() {
        return "EyeDataStruct [gazeX=" + gazeX + ", gazeY=" + gazeY + ", diam="
                + diam + ", eyePositionX=" + eyePositionX + ", eyePositionY="
                + eyePositionY + ", eyePositionZ=" + eyePositionZ + "]";
    }
}
