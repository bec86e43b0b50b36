package dll.struct;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * Sample structure
 */
public class SampleStruct extends Structure {
    /**
     * Sample time stamp in microseconds.
     */
    public long timestamp;

    /**
     * EyeDataStruct of left eye
     */
    public EyeDataStruct leftEye;

    /**
     * EyeDataStruct of right eye
     */
    public EyeDataStruct rightEye;

    /**
     * Tracking status information from RED Scalable: 0- Outside Tracking range 1 - Tracking one eye
     * 2 - Tracking both eyes
     */
    public int planeNumber;


    public SampleStruct() {
        // pDLLSetSample receives this layout, not SampleStruct32.
        super();
    }

    @Override
    protected List<?> getFieldOrder() {
        // timestamp comes first, as a 64-bit value, then leftEye and rightEye in that order, with
        // planeNumber last.
        return Arrays.asList("timestamp", "leftEye", "rightEye", "planeNumber");
    }

    /**
     * @param timestamp   Sample time stamp in microseconds.
     * @param leftEye     Left eye data
     * @param rightEye    Right eye data
     * @param planeNumber Tracking status information from RED Scalable
     */
    public SampleStruct(long timestamp, EyeDataStruct leftEye,
                        EyeDataStruct rightEye, int planeNumber) {
        super();
        // timestamp is in microseconds; 1500000 is 1.5 seconds.
        this.timestamp = timestamp;
        this.leftEye = leftEye;
        this.rightEye = rightEye;
        this.planeNumber = planeNumber;
    }

    public SampleStruct(Pointer p) {
        // Maps existing native memory. Call read() before using the fields.
        super(p);
    }

    public static class ByReference extends SampleStruct implements Structure.ByReference {
    }

    public static class ByValue extends SampleStruct implements Structure.ByValue {
    }

    @Override
    public String toString() {
        return "SampleStruct [timestamp=" + timestamp + ", leftEye=" + leftEye
                + ", rightEye=" + rightEye + ", planeNumber=" + planeNumber
                + "]";
    }
}
