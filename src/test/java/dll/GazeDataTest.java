/*
 * Checks the gaze-data calls of the eye tracking API: samples, fixation events, tracking status,
 * camera images, pausing, filter settings, tracking parameters and commands. Results come back in
 * JNA structures or NIO buffers that the test allocates, and the helpers assert RET_SUCCESS before
 * returning a value. Several tests tie values from different calls together. For example, a
 * sample's timestamp must lie between two clock readings, and an event's position is the average
 * of both eyes in a sample. Those calls must therefore run in the order shown.
 */
package dll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.nio.LongBuffer;

import org.junit.Test;

import com.sun.jna.Memory;

import dll.enumerator.FilterAction;
import dll.enumerator.FilterType;
import dll.struct.EventStruct;
import dll.struct.EventStruct32;
import dll.struct.ImageStruct;
import dll.struct.SampleStruct;
import dll.struct.SampleStruct32;
import dll.struct.TrackingStatusStruct;

/**
 * Gaze samples, events, tracking status, camera images and tracking control.
 */
public class GazeDataTest extends StandInTest {

    /**
     * A one-slot LongBuffer receives the library's current timestamp, which is read back by
     * absolute index 0.
     */
    private static long timestamp() {
        LongBuffer timestamp = LongBuffer.allocate(1);
        assertEquals(Statics.RET_SUCCESS, api.iV_GetCurrentTimestamp(timestamp));
        return timestamp.get(0);
    }

    private static SampleStruct sample() {
        SampleStruct sample = new SampleStruct();
        assertEquals(Statics.RET_SUCCESS, api.iV_GetSample(sample));
        return sample;
    }

    @Test
    public void givesSamplesWhereThePersonLooks() {
        // At 1000 by 800 the gaze is placed within 50 pixels of the screen centre, 500 and 400.
        assertEquals(Statics.RET_SUCCESS, api.iV_SetResolution(1000, 800));
        // Reading the clock before and after the sample bounds the sample's timestamp between the
        // two readings.
        long before = timestamp();
        SampleStruct sample = sample();
        assertTrue(sample.timestamp >= before && sample.timestamp <= timestamp());
        assertEquals(2, sample.planeNumber);
        assertEquals(500, sample.leftEye.gazeX, 50);
        assertEquals(400, sample.leftEye.gazeY, 50);
        // The two eyes must report different gaze and pupil values, so a swap of left and right
        // would show up.
        assertNotEquals(sample.leftEye.gazeX, sample.rightEye.gazeX, 0);
        assertNotEquals(sample.leftEye.diam, sample.rightEye.diam, 0);
        assertTrue(sample.rightEye.eyePositionZ > 0);

        // SampleStruct32 must carry exactly the same eye data as SampleStruct. Its timestamp may
        // be later because it is read afterwards.
        SampleStruct32 sample32 = new SampleStruct32();
        assertEquals(Statics.RET_SUCCESS, api.iV_GetSample32(sample32));
        assertTrue(sample32.timestamp >= sample.timestamp);
        assertEquals(sample.leftEye.toString(), sample32.leftEye.toString());
        assertEquals(sample.rightEye.toString(), sample32.rightEye.toString());

        // Growing the screen by 600 by 400 shifts each gaze by half of that, 300 and 200, so the
        // gaze keeps its place relative to the centre.
        assertEquals(Statics.RET_SUCCESS, api.iV_SetResolution(1600, 1200));
        SampleStruct moved = sample();
        assertEquals(sample.leftEye.gazeX + 300, moved.leftEye.gazeX, 1e-9);
        assertEquals(sample.rightEye.gazeY + 200, moved.rightEye.gazeY, 1e-9);
    }

    @Test
    public void givesTheFixationInBothForms() {
        // This reading comes before the resolution is set and is the lower bound for the
        // fixation's start time.
        long changed = timestamp();
        assertEquals(Statics.RET_SUCCESS, api.iV_SetResolution(1000, 800));
        SampleStruct sample = sample();
        EventStruct event = new EventStruct();
        assertEquals(Statics.RET_SUCCESS, api.iV_GetEvent(event));
        // The event type 'F' and eye 3 are both asserted. Duration must equal the end time minus
        // the start time, and the end time is at least the sample's timestamp.
        assertEquals('F', event.eventType);
        assertEquals(3, event.eye);
        assertTrue(event.startTime >= changed && event.startTime <= sample.timestamp);
        assertTrue(event.endTime >= sample.timestamp);
        assertEquals(event.endTime - event.startTime, event.duration);
        // The fixation position is the mean of both eyes' gaze. For example, a left x of 490 and a
        // right x of 510 give 500.
        assertEquals((sample.leftEye.gazeX + sample.rightEye.gazeX) / 2, event.positionX, 1e-9);
        assertEquals((sample.leftEye.gazeY + sample.rightEye.gazeY) / 2, event.positionY, 1e-9);

        // EventStruct32 must describe the same fixation. Its values are compared as doubles with
        // no tolerance, so they must match exactly.
        EventStruct32 event32 = new EventStruct32();
        assertEquals(Statics.RET_SUCCESS, api.iV_GetEvent32(event32));
        assertEquals('F', event32.eventType);
        assertEquals(3, event32.eye);
        assertEquals(event.startTime, event32.startTime, 0);
        assertEquals(event32.endTime - event32.startTime, event32.duration, 0);
        assertEquals(event.positionX, event32.positionX, 0);
        assertEquals(event.positionY, event32.positionY, 0);
    }

    @Test
    public void givesTheTrackingStatus() {
        TrackingStatusStruct status = new TrackingStatusStruct();
        assertEquals(Statics.RET_SUCCESS, api.iV_GetTrackingStatus(status));
        // A positive timestamp shows the library filled the status.
        assertTrue(status.timestamp > 0);
        assertEquals(1, status.leftEye.validity);
        assertEquals(1, status.total.validity);
        assertNotEquals(status.leftEye.relativePositionX, status.rightEye.relativePositionX, 0);
        assertNotEquals(status.leftEye.relativePositionX, status.leftEye.positionRatingX, 0);
        // The total entry combines both eyes: its distance and rating are the means of the left
        // and right values. For example, distances of 0.4 and 0.6 give 0.5.
        assertEquals((status.leftEye.relativePositionZ + status.rightEye.relativePositionZ) / 2,
                status.total.relativePositionZ, 1e-9);
        assertEquals((status.leftEye.positionRatingY + status.rightEye.positionRatingY) / 2,
                status.total.positionRatingY, 1e-9);
    }

    @Test
    public void givesImagesOfTheirOwnSizes() {
        // Eye image, scene video and tracking monitor each fill their own structure. The eye and
        // scene images must differ in size.
        ImageStruct eye = new ImageStruct(), scene = new ImageStruct(), monitor = new ImageStruct();
        assertEquals(Statics.RET_SUCCESS, api.iV_GetEyeImage(eye));
        assertEquals(Statics.RET_SUCCESS, api.iV_GetSceneVideo(scene));
        assertEquals(Statics.RET_SUCCESS, api.iV_GetTrackingMonitor(monitor));
        for (ImageStruct image : new ImageStruct[] { eye, scene, monitor }) {
            assertTrue(image.imageSize > 0);
            // As with the accuracy image, the size is width times height, one byte per pixel.
            assertEquals(image.imageWidth * image.imageHeight, image.imageSize);
            assertEquals(image.imageSize, image.imageBuffer.getByteArray(0, image.imageSize).length);
        }
        assertNotEquals(eye.imageSize, scene.imageSize);
    }

    @Test
    public void pausesAndContinuesEyetracking() {
        // While tracking is paused, the sample, event and tracking status calls return
        // RET_NO_VALID_DATA. Continuing makes samples available again.
        assertEquals(Statics.RET_SUCCESS, api.iV_PauseEyetracking());
        assertEquals(Statics.RET_NO_VALID_DATA, api.iV_GetSample(new SampleStruct()));
        assertEquals(Statics.RET_NO_VALID_DATA, api.iV_GetEvent32(new EventStruct32()));
        assertEquals(Statics.RET_NO_VALID_DATA, api.iV_GetTrackingStatus(new TrackingStatusStruct()));
        assertEquals(Statics.RET_SUCCESS, api.iV_ContinueEyetracking());
        assertEquals(Statics.RET_SUCCESS, api.iV_GetSample(new SampleStruct()));
    }

    @Test
    public void configuresTheFilter() {
        // A 4-byte native block holds the filter's int state. SET reads that state from it, and
        // QUERY writes the state into it.
        Memory state = new Memory(4);
        state.setInt(0, 1);
        int average = FilterType.AVERAGE.value;
        assertEquals(Statics.RET_SUCCESS, api.iV_ConfigureFilter(average, FilterAction.SET.value, state));
        // Writing -1 first ensures that a 1 after QUERY can only come from the library.
        state.setInt(0, -1);
        assertEquals(Statics.RET_SUCCESS, api.iV_ConfigureFilter(average, FilterAction.QUERY.value, state));
        assertEquals(1, state.getInt(0));

        // Disabling and enabling the gaze filter show up in the AVERAGE filter's queried state as
        // 0 and 1.
        assertEquals(Statics.RET_SUCCESS, api.iV_DisableGazeDataFilter());
        api.iV_ConfigureFilter(average, FilterAction.QUERY.value, state);
        assertEquals(0, state.getInt(0));
        assertEquals(Statics.RET_SUCCESS, api.iV_EnableGazeDataFilter());
        api.iV_ConfigureFilter(average, FilterAction.QUERY.value, state);
        assertEquals(1, state.getInt(0));

        // A filter type of 1 and an action of 2 are both refused with ERR_WRONG_PARAMETER.
        assertEquals(Statics.ERR_WRONG_PARAMETER, api.iV_ConfigureFilter(1, FilterAction.QUERY.value, state));
        assertEquals(Statics.ERR_WRONG_PARAMETER, api.iV_ConfigureFilter(average, 2, state));
        // The filter is switched off at the end, with the return code ignored, so the test does
        // not leave it enabled.
        api.iV_DisableGazeDataFilter();
    }

    @Test
    public void setsTrackingParameters() {
        // Parameters are set per eye. Parameter number 7 and eye value 3 are not accepted.
        assertEquals(Statics.RET_SUCCESS,
                api.iV_SetTrackingParameter(Statics.ET_PARAM_EYE_LEFT, Statics.ET_PARAM_PUPIL_THRESHOLD, 50));
        assertEquals(Statics.RET_SUCCESS,
                api.iV_SetTrackingParameter(Statics.ET_PARAM_EYE_BOTH, Statics.ET_PARAM_BINOCULAR, 1));
        assertEquals(Statics.ERR_WRONG_PARAMETER,
                api.iV_SetTrackingParameter(Statics.ET_PARAM_EYE_BOTH, 7, 1));
        assertEquals(Statics.ERR_WRONG_PARAMETER,
                api.iV_SetTrackingParameter(3, Statics.ET_PARAM_PUPIL_AREA, 1));
        assertEquals(Statics.RET_SUCCESS, api.iV_SetEventDetectionParameter(0, 80));
        assertEquals(Statics.RET_SUCCESS, api.iV_EnableProcessorHighPerformanceMode());
        assertEquals(Statics.RET_SUCCESS, api.iV_DisableProcessorHighPerformanceMode());
    }

    @Test
    public void sendsCommands() {
        // A non-empty command is accepted, while an empty text is refused.
        assertEquals(Statics.RET_SUCCESS, api.iV_SendCommand(text("ET_REC")));
        assertEquals(Statics.ERR_WRONG_PARAMETER, api.iV_SendCommand(text("")));
    }
}
