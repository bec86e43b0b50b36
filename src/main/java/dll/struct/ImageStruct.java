package dll.struct;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * Image from eye tracker.
 * The format of the incoming images is an 8-bit, system-endian, unsigned, single-channel image.
 */
public class ImageStruct extends Structure {
    /**
     * Image height.
     */
    public int imageHeight;

    /**
     * Image width.
     */
    public int imageWidth;

    /**
     * Image data size.
     */
    public int imageSize;

    /**
     * Byte array of the image.
     */
    public Pointer imageBuffer;

    public ImageStruct() {
        super();
    }

    @Override
    protected List<?> getFieldOrder() {
        // imageBuffer is a native pointer, so the struct size differs between 32-bit and 64-bit
        // processes.
        return Arrays.asList("imageHeight", "imageWidth", "imageSize",
                "imageBuffer");
    }

    /**
     * @param imageHeight Image height.
     * @param imageWidth  Image width.
     * @param imageSize   Image data size.
     * @param imageBuffer Byte array of the image.
     */
    public ImageStruct(int imageHeight, int imageWidth, int imageSize,
                       Pointer imageBuffer) {
        super();
        // For unpadded 8-bit single-channel data, imageSize equals width times height; 640 by 480
        // gives 307200.
        this.imageHeight = imageHeight;
        this.imageWidth = imageWidth;
        this.imageSize = imageSize;
        // Read pixels with imageBuffer.getByteArray(0, imageSize). Java bytes are signed, so mask
        // them with 0xFF: -1 becomes 255.
        this.imageBuffer = imageBuffer;
    }

    public ImageStruct(Pointer p) {
        super(p);
    }

    public static class ByReference extends ImageStruct implements Structure.ByReference {
    }

    public static class ByValue extends ImageStruct implements Structure.ByValue {
    }

    @Override
    public String toString() {
        // Prints the pointer address, not the pixel data.
        return "ImageStruct [imageHeight=" + imageHeight + ", imageWidth="
                + imageWidth + ", imageSize=" + imageSize + ", imageBuffer="
                + imageBuffer + "]";
    }
}
