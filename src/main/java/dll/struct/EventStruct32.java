package dll.struct;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * Event Data structure 32 bit version
 */
public class EventStruct32 extends Structure {
    /**
     * Event starting time in microseconds
     */
    public double startTime;

    /**
     * Event ending time in microseconds
     */
    public double endTime;

    /**
     * Event duration in microseconds
     */
    public double duration;

    /**
     * Horizontal position in pixels for fixation event
     */
    public double positionX;

    /**
     * Vertical position in pixels for fixation event
     */
    public double positionY;

    /**
     * Event type - F - Fixation, S - Saccade, K - Blink
     */
    public byte eventType;

    /**
     * Eye - 1 - Left eye - 2 - Right eye - 3 - Both eyes
     */
    public byte eye;


    public EventStruct32() {
    }

    @Override
    protected List<?> getFieldOrder() {
        // Doubles come first and the two bytes last, the reverse of EventStruct. Never share a
        // field order between the two classes.
        return Arrays.asList("startTime", "endTime", "duration", "positionX",
                "positionY", "eventType", "eye");
    }

    /**
     * @param startTime  Event starting time in microseconds
     * @param endTime    Event ending time in microseconds
     * @param duration   Event duration in microseconds
     * @param positionX  Horizontal position in pixels for fixation event
     * @param positionY  Vertical position in pixels for fixation event
     * @param eventType  Event type - F - Fixation, S - Saccade, K - Blink
     * @param eye        Eye - 1 - Left eye - 2 - Right eye - 3 - Both eyes
     */
    public EventStruct32(double startTime, double endTime, double duration,
                         double positionX, double positionY, byte eventType, byte eye) {
        super();
        // Times are doubles here, so a start of 1.5 ms is 1500.0 microseconds.
        this.startTime = startTime;
        this.endTime = endTime;
        this.duration = duration;
        this.positionX = positionX;
        this.positionY = positionY;
        // eventType is a character code; for example, 'S' is 83.
        this.eventType = eventType;
        this.eye = eye;
    }

    /**
     * Maps existing native memory. Call read() before using the fields.
     */
    public EventStruct32(Pointer p) {
        super(p);
    }

    public static class ByReference extends EventStruct32 implements Structure.ByReference {
    }

    public static class ByValue extends EventStruct32 implements Structure.ByValue {
    }

    @Override
    public String toString() {
        return "EventStruct32 [startTime=" + startTime + ", endTime="
                + endTime + ", duration=" + duration + ", positionX="
                + positionX + ", positionY=" + positionY + ", eventType="
                + eventType + ", eye=" + eye + "]";
    }
}
