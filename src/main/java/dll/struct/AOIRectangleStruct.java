package dll.struct;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * AOI Rectangle structure
 */
public class AOIRectangleStruct extends Structure {
    /**
     * Horizontal position of top-left corner
     */
    public int x1;
    /**
     * Horizontal position of bottom-right corner
     */
    public int x2;
    /**
     * Vertical position of top-left corner
     */
    public int y1;
    /**
     * Vertical position of bottom-right corner
     */
    public int y2;

    public AOIRectangleStruct() {
        super();
    }

    @Override
    protected List<?> getFieldOrder() {
        // The native order is x1, x2, y1, y2, not corner by corner. JNA lays out memory by this
        // list, not by declaration order.
        return Arrays.asList("x1", "x2", "y1", "y2");
    }

    /**
     * @param x1 Horizontal position of top-left corner
     * @param x2 Horizontal position of bottom-right corner
     * @param y1 Vertical position of top-left corner
     * @param y2 Vertical position of bottom-right corner
     */
    public AOIRectangleStruct(int x1, int x2, int y1, int y2) {
        // Arguments follow the field order. Corners (10,20) to (110,70) give new
        // AOIRectangleStruct(10, 110, 20, 70).
        super();
        this.x1 = x1;
        this.x2 = x2;
        this.y1 = y1;
        this.y2 = y2;
    }

    public AOIRectangleStruct(Pointer p) {
        // Maps existing native memory. The fields keep their defaults until read() is called.
        super(p);
    }

    public static class ByReference extends AOIRectangleStruct implements Structure.ByReference {
    }

    public static class ByValue extends AOIRectangleStruct implements Structure.ByValue {
    }

    @Override
    public String toString() {
        return "AOIRectangleStruct [x1=" + x1 + ", x2=" + x2 + ", y1=" + y1
                + ", y2=" + y2 + "]";
    }
}
