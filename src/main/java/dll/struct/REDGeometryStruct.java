package dll.struct;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * RED Geometry structure
 */
public class REDGeometryStruct extends Structure {
    /**
     * REDGeometry
     * 0 - IS_RED_MONITORINTEGRATED
     * 1 - IS_RED_STANDALONE
     */
    public int redGeometry;

    /**
     * Size of monitor
     */
    public int monitorSize;

    /**
     * Setup name
     */
    public byte[] setupName = new byte[256];

    /**
     * Position of AOI
     */
    public int stimX;

    /**
     * Position of AOI
     */
    public int stimY;

    /**
     * Height of the monitor over the floor
     */
    public int stimHeightOverFloor;

    /**
     * Height of the RED over the floor
     */
    public int redHeightOverFloor;

    /**
     * Distance from the monitor to the RED
     */
    public int redStimDist;

    /**
     * Inclination angle of the RED
     */
    public int redInclAngle;

    /**
     * Height of RED to monitor
     */
    public int redStimDistHeight;

    /**
     * Depth of RED to monitor
     */
    public int redStimDistDepth;


    /**
     * There are only a no-arg and a pointer constructor, so the fields are assigned directly.
     */
    public REDGeometryStruct() {
        super();
    }

    @Override
    protected List<?> getFieldOrder() {
        // redGeometry takes REDGeometryEnum values. setupName is 256 inline bytes between
        // monitorSize and stimX, so changing its size or position shifts every later field.
        return Arrays.asList("redGeometry", "monitorSize", "setupName",
                "stimX", "stimY", "stimHeightOverFloor", "redHeightOverFloor",
                "redStimDist", "redInclAngle", "redStimDistHeight",
                "redStimDistDepth");
    }

    public REDGeometryStruct(Pointer p) {
        // The fields stay at their defaults until read() is called.
        super(p);
    }

    public static class ByReference extends REDGeometryStruct implements Structure.ByReference {
    }

    public static class ByValue extends REDGeometryStruct implements Structure.ByValue {
    }

    @Override
    public String toString() {
        // setupName prints as byte values.
        return "REDGeometryStruct [redGeometry=" + redGeometry
                + ", monitorSize=" + monitorSize + ", setupName="
                + Arrays.toString(setupName) + ", stimX=" + stimX + ", stimY="
                + stimY + ", stimHeightOverFloor=" + stimHeightOverFloor
                + ", redHeightOverFloor=" + redHeightOverFloor
                + ", redStimDist=" + redStimDist + ", redInclAngle="
                + redInclAngle + ", redStimDistHeight=" + redStimDistHeight
                + ", redStimDistDepth=" + redStimDistDepth + "]";
    }
}
