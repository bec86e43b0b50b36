/*
 * JNA mapping of native calibration settings: nine ints followed by an inline 256-byte target file
 * name. The field-order list fixes the memory layout. Constructors either fill fresh memory from
 * Java values or lay the struct over native memory at a pointer. ByReference and ByValue pick how
 * it crosses the native boundary.
 */
package dll.struct;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class CalibrationStruct extends Structure {
    public int method;
    public int visualization;
    public int displayDevice;
    public int speed;
    public int autoAccept;
    public int foregroundBrightness;
    public int backgroundBrightness;
    public int targetShape;
    public int targetSize;
    /**
     * The 256-byte length is part of the native layout, since the bytes sit inline in the struct.
     */
    public byte[] targetFilename = new byte[256];

    public CalibrationStruct() {
        super();
    }

    /**
     * Must list every field in native memory order, or values land at the wrong offsets.
     */
    @Override
    protected List<?> getFieldOrder() {
        return Arrays.asList("method", "visualization", "displayDevice",
                "speed", "autoAccept", "foregroundBrightness",
                "backgroundBrightness", "targetShape", "targetSize",
                "targetFilename");
    }

    /**
     * Uses native memory at p rather than allocating new memory.
     */
    public CalibrationStruct(Pointer p) {
        super(p);
    }

    public CalibrationStruct(int method, int visualization, int displayDevice,
                             int speed, int autoAccept, int foregroundBrightness,
                             int backgroundBrightness, int targetShape,
                             int targetSize, byte[] targetFilename) {
        // targetFilename is copied into 256 bytes, the size of the inline field.
        super();
        this.method = method;
        this.visualization = visualization;
        this.displayDevice = displayDevice;
        this.speed = speed;
        this.autoAccept = autoAccept;
        this.foregroundBrightness = foregroundBrightness;
        this.backgroundBrightness = backgroundBrightness;
        this.targetShape = targetShape;
        this.targetSize = targetSize;
        // Arrays.copyOf pads shorter input with zero bytes and truncates longer input. For
        // example, a 10-byte name gives those 10 bytes followed by 246 zeros, and a null array
        // throws NullPointerException.
        this.targetFilename = Arrays.copyOf(targetFilename, this.targetFilename.length);
    }

    public static class ByReference extends CalibrationStruct implements Structure.ByReference {
    }

    public static class ByValue extends CalibrationStruct implements Structure.ByValue {
    }

    @Override
    public String toString() {
        // targetFilename prints as a list of byte values, not as text.
        return "CalibrationStruct [method=" + method + ", visualization="
                + visualization + ", displayDevice=" + displayDevice
                + ", speed=" + speed + ", autoAccept=" + autoAccept
                + ", foregroundBrightness=" + foregroundBrightness
                + ", backgroundBrightness=" + backgroundBrightness
                + ", targetShape=" + targetShape + ", targetSize="
                + targetSize + ", targetFilename="
                + Arrays.toString(targetFilename) + "]";
    }
}
