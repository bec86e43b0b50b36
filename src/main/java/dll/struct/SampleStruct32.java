package dll.struct;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * Sample structure 32 bit version
 */
public class SampleStruct32 extends Structure {
    /**
     * Sample time stamp in microseconds.
     */
    public double timestamp;

    /**
     * EyeDataStruct of left eye
     */
    public EyeDataStruct leftEye;

    /**
     * EyeDataStruct of right eye
     */
    public EyeDataStruct rightEye;

    /**
     * Tracking status information from RED Scalable: 0 - Outside Tracking range 1 - Tracking one eye 2 - Tracking both eyes
     */
    public int planeNumber;


    public SampleStruct32() {
        super();
    }

    @Override
    protected List<?> getFieldOrder() {
        // Same field names as SampleStruct, but timestamp is a double here, so the sizes and
        // offsets can differ.
        return Arrays.asList("timestamp", "leftEye", "rightEye", "planeNumber");
    }

    /**
     * @param timestamp   Sample time stamp in microseconds.
     * @param leftEye     Left eye data
     * @param rightEye    Right eye data
     * @param planeNumber Tracking status information from RED Scalable: 0- Outside Tracking range 1 - Tracking one eye 2 - Tracking both eyes
     */
    public SampleStruct32(double timestamp, EyeDataStruct leftEye,
                          EyeDataStruct rightEye, int planeNumber) {
        super();
        // Microseconds stored as a double: 2.5 seconds arrives as 2500000.0.
        this.timestamp = timestamp;
        this.leftEye = leftEye;
        this.rightEye = rightEye;
        this.planeNumber = planeNumber;
    }

    public SampleStruct32(Pointer p) {
        // Maps existing native memory. The fields keep their defaults until read() is called.
        super(p);
    }

    public static class ByReference extends SampleStruct32 implements Structure.ByReference {
    }

    public static class ByValue extends SampleStruct32 implements Structure.ByValue {
    }

    @Override
    public String toString() {
        return "SampleStruct32 [timestamp=" + timestamp + ", leftEye="
                + leftEye + ", rightEye=" + rightEye + ", planeNumber="
                + planeNumber + "]";
    }
}
