package dll.struct;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * AOI structure
 */
public class AOIStruct extends Structure {
    /**
     * Value
     * 0 - false
     * 1 - true
     */
    public int enabled;

    /**
     * Name of AOI
     */
    public byte[] aoiName = new byte[256];

    /**
     * Name of AOI group
     */
    public byte[] aoiGroup = new byte[256];

    /**
     * AOI rectangle
     */
    public AOIRectangleStruct position;

    /**
     * Fixation hit
     * 1 - fixation hit
     * 0 - no hit
     */
    public int fixationHit;

    /**
     * Output value
     */
    public int outputValue;

    /**
     * Message string
     */
    public byte[] outputMessage = new byte[256];

    /**
     * Eye selection
     * 1 - Left eye
     * 2 - Right eye
     * 3 - Both eyes
     */
    public byte eye;


    public AOIStruct() {
        super();
    }

    @Override
    protected List<?> getFieldOrder() {
        // The native layout follows this list. position sits inline between aoiGroup and
        // fixationHit, and eye is the final byte before any trailing padding.
        return Arrays.asList("enabled", "aoiName", "aoiGroup", "position",
                "fixationHit", "outputValue", "outputMessage", "eye");
    }

    /**
     * @param enabled       Value - false - 0, true - 1
     * @param aoiName       Name of AOI
     * @param aoiGroup      Name of AOI group
     * @param position      AOIRectangleStruct
     * @param fixationHit   Fixation hit - 1 - fixation hit, 0 - no hit
     * @param outputValue   Output value
     * @param outputMessage Message string
     * @param eye           Eye selection - 1 - Left eye, 2 - Right eye, 3 -Both eyes
     */
    public AOIStruct(int enabled, byte[] aoiName, byte[] aoiGroup,
                     AOIRectangleStruct position, int fixationHit, int outputValue,
                     byte[] outputMessage, byte eye) {
        super();
        this.enabled = enabled;
        // JNA sizes inline arrays by their length, so an array of any size other than 256 would
        // change the struct size. A null array throws NullPointerException here.
        if (aoiName.length != this.aoiName.length)
            throw new IllegalArgumentException("Wrong array size !");
        // The caller's array is kept, not copied, so later changes by the caller show up in this
        // struct.
        this.aoiName = aoiName;
        if (aoiGroup.length != this.aoiGroup.length)
            throw new IllegalArgumentException("Wrong array size !");
        this.aoiGroup = aoiGroup;
        this.position = position;
        this.fixationHit = fixationHit;
        this.outputValue = outputValue;
        if (outputMessage.length != this.outputMessage.length)
            throw new IllegalArgumentException("Wrong array size !");
        this.outputMessage = outputMessage;
        this.eye = eye;
    }

    public AOIStruct(Pointer p) {
        // Maps existing native memory. Call read() before using the fields.
        super(p);
    }

    public static class ByReference extends AOIStruct implements Structure.ByReference {
    }

    public static class ByValue extends AOIStruct implements Structure.ByValue {
    }

    public String toString() {
        // Byte arrays print as numeric values, not as decoded text.
        return "AOIStruct [enabled=" + enabled + ", aoiName="
                + Arrays.toString(aoiName) + ", aoiGroup="
                + Arrays.toString(aoiGroup) + ", position=" + position
                + ", fixationHit=" + fixationHit + ", outputValue="
                + outputValue + ", outputMessage="
                + Arrays.toString(outputMessage) + ", eye=" + eye + "]";
    }
}
