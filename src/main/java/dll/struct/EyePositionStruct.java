package dll.struct;

import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * Eye position structure, one part of TrackingStatusStruct
 */
public class EyePositionStruct extends Structure {
    /**
     * Validity of the position
     * 0 - not valid
     * 1 - valid
     */
    public int validity;

    /**
     * Horizontal position relative to the tracking range
     */
    public double relativePositionX;

    /**
     * Vertical position relative to the tracking range
     */
    public double relativePositionY;

    /**
     * Distance relative to the tracking range
     */
    public double relativePositionZ;

    /**
     * Rating of the horizontal position
     */
    public double positionRatingX;

    /**
     * Rating of the vertical position
     */
    public double positionRatingY;

    /**
     * Rating of the distance
     */
    public double positionRatingZ;

    public EyePositionStruct() {
        super();
    }

    @Override
    protected List<?> getFieldOrder() {
        return Arrays.asList("validity", "relativePositionX",
                "relativePositionY", "relativePositionZ", "positionRatingX",
                "positionRatingY", "positionRatingZ");
    }

    @Override
    public String toString() {
        return "EyePositionStruct [validity=" + validity
                + ", relativePositionX=" + relativePositionX
                + ", relativePositionY=" + relativePositionY
                + ", relativePositionZ=" + relativePositionZ
                + ", positionRatingX=" + positionRatingX + ", positionRatingY="
                + positionRatingY + ", positionRatingZ=" + positionRatingZ
                + "]";
    }
}
