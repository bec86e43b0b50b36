package dll.struct;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * Event Data structure
 */
public class EventStruct extends Structure {
    /**
     * Event type - F - Fixation, S - Saccade, K - Blink
     */
    public byte eventType;

    /**
     * Eye - 1 - Left eye, 2 - Right eye, 3 - Both eyes
     */
    public byte eye;

    /**
     * Event starting time in microseconds
     */
    public long startTime;

    /**
     * Event ending time in microseconds
     */
    public long endTime;

    /**
     * Event duration in microseconds
     */
    public long duration;

    /**
     * Horizontal position in pixels for fixation event
     */
    public double positionX;

    /**
     * Vertical position in pixels for fixation event
     */
    public double positionY;


    /**
     * JNA needs this no-arg constructor to build instances, for example for callback arguments.
     */
    public EventStruct() {
    }

    @Override
    protected List<?> getFieldOrder() {
        // Two single bytes come before the 64-bit times, so JNA pads before startTime according to
        // platform alignment.
        return Arrays.asList("eventType", "eye", "startTime", "endTime",
                "duration", "positionX", "positionY");
    }

    /**
     * @param eventType  Event type - F - Fixation, S - Saccade, K - Blink
     * @param eye        Eye - 1 - Left eye, 2 - Right eye, 3 - Both eyes
     * @param startTime  Event starting time in microseconds
     * @param endTime    Event ending time in microseconds
     * @param duration   Event duration in microseconds
     * @param positionX  Horizontal position in pixels for fixation event
     * @param positionY  Vertical position in pixels for fixation event
     */
    public EventStruct(byte eventType, byte eye, long startTime, long endTime,
                       long duration, double positionX, double positionY) {
        super();
        // eventType holds a character code: 'F' is 70, so toString shows 70 for a fixation.
        this.eventType = eventType;
        this.eye = eye;
        this.startTime = startTime;
        this.endTime = endTime;
        // duration is stored as given and is not computed from startTime and endTime.
        this.duration = duration;
        this.positionX = positionX;
        this.positionY = positionY;
    }

    public EventStruct(Pointer p) {
        super(p);
    }

    public static class ByReference extends EventStruct implements Structure.ByReference {
    }

    public static class ByValue extends EventStruct implements Structure.ByValue {
    }

    @Override
    public String toString() {
        return "EventStruct [eventType=" + eventType + ", eye=" + eye
                + ", startTime=" + startTime + ", endTime=" + endTime
                + ", duration=" + duration + ", positionX=" + positionX
                + ", positionY=" + positionY + "]";
    }
}
