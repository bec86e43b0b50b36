/*
 * JNA mapping of a native calibration point made of three ints: the point number, then its X and Y
 * position. The ByValue subclass is the type the calibration point callback receives.
 */
package dll.struct;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class CalibrationPointStruct extends Structure {
    public int number;
    public int positionX;
    public int positionY;

    public CalibrationPointStruct() {
        super();
    }

    /**
     * JNA lays the fields out in memory in this order, so it must match the native struct.
     */
    @Override
    protected List<?> getFieldOrder() {
        return Arrays.asList("number", "positionX", "positionY");
    }

    public CalibrationPointStruct(int number, int positionX, int positionY) {
        super();
        this.number = number;
        this.positionX = positionX;
        this.positionY = positionY;
    }

    /**
     * Places the structure on existing native memory at p instead of allocating its own.
     */
    public CalibrationPointStruct(Pointer p) {
        super(p);
    }

    /**
     * ByReference passes a pointer to the struct, while ByValue copies the whole struct.
     */
    public static class ByReference extends CalibrationPointStruct implements Structure.ByReference {
    }

    public static class ByValue extends CalibrationPointStruct implements Structure.ByValue {
    }

    @Override
    public String toString() {
        return "CalibrationPointStruct [number=" + number + ", positionX=" + positionX + ", positionY=" + positionY + "]";
    }
}
