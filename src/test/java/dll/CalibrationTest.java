/*
 * Drives the calibration calls of the eye tracking API through JNA and checks each call's return
 * code and the state it leaves behind. Three private helpers wrap the calls most tests repeat, and
 * each fails the test at once if the library does not return RET_SUCCESS. Calibration status,
 * stored points, saved calibrations and validation results carry over from one call to the next
 * within the library. The tests therefore rely on the exact order of their own calls.
 */
package dll;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.IntBuffer;
import java.util.Arrays;
import java.util.function.IntSupplier;

import org.junit.Test;

import dll.enumerator.CalibrationStatusEnum;
import dll.struct.AccuracyStruct;
import dll.struct.CalibrationPointStruct;
import dll.struct.CalibrationStruct;
import dll.struct.ImageStruct;
import dll.struct.SampleStruct;

/**
 * Calibration, saved calibrations, validation and accuracy, monitor windows.
 */
public class CalibrationTest extends StandInTest {

    /**
     * Only method and autoAccept are set, and every other CalibrationStruct field keeps what the
     * no-argument constructor leaves. The assertion makes a refused setup fail the calling test
     * here rather than later.
     */
    private static void setUp(int points, int autoAccept) {
        CalibrationStruct calibration = new CalibrationStruct();
        calibration.method = points;
        calibration.autoAccept = autoAccept;
        assertEquals(Statics.RET_SUCCESS, api.iV_SetupCalibration(calibration));
    }

    private static int status() {
        // The library writes the status into the buffer's single int, which is read back by
        // absolute index 0, so the buffer's position does not matter.
        IntBuffer status = IntBuffer.allocate(1);
        assertEquals(Statics.RET_SUCCESS, api.iV_GetCalibrationStatus(status));
        return status.get(0);
    }

    /**
     * Point numbers start at 1. Number 0 returns ERR_WRONG_PARAMETER, as changesAndResetsPoints
     * shows, and that would make this helper fail.
     */
    private static CalibrationPointStruct point(int number) {
        CalibrationPointStruct point = new CalibrationPointStruct();
        assertEquals(Statics.RET_SUCCESS, api.iV_GetCalibrationPoint(number, point));
        return point;
    }

    @Test
    public void calibratesPointByPoint() {
        assertEquals(Statics.RET_SUCCESS, api.iV_SetResolution(1000, 800));
        CalibrationStruct calibration = new CalibrationStruct();
        calibration.method = 3;
        // A three-point method is refused with ERR_WRONG_CALIBRATION_METHOD, while the counts 5
        // and 9 used elsewhere are accepted.
        assertEquals(Statics.ERR_WRONG_CALIBRATION_METHOD, api.iV_SetupCalibration(calibration));
        calibration.method = 5;
        calibration.speed = 1;
        // Setting only the first byte of targetFilename lets the comparison below show whether the
        // char array survives the round trip.
        calibration.targetFilename[0] = 'T';
        assertEquals(Statics.RET_SUCCESS, api.iV_SetupCalibration(calibration));
        CalibrationStruct kept = new CalibrationStruct();
        assertEquals(Statics.RET_SUCCESS, api.iV_GetCalibrationParameter(kept));
        // Comparing toString output checks, in one assertion, all the fields the string shows.
        assertEquals(calibration.toString(), kept.toString());
        byte[] target = "target.png".getBytes();
        // The filename is passed as a 10-byte array. It comes back in the 256-byte field,
        // zero-padded after those 10 bytes, which is what Arrays.copyOf builds.
        assertEquals(Statics.RET_SUCCESS, api.iV_SetupCalibration(new CalibrationStruct(5, 0, 0, 1, 0, 0, 0, 0, 0, target)));
        assertEquals(Statics.RET_SUCCESS, api.iV_GetCalibrationParameter(kept));
        assertArrayEquals(Arrays.copyOf(target, 256), kept.targetFilename);

        // Without auto-accept the calibration stays in progress, and each point must be accepted
        // in turn.
        assertEquals(Statics.RET_SUCCESS, api.iV_Calibrate());
        assertEquals(CalibrationStatusEnum.CALIBRATIONINPROGRESS.value, status());
        CalibrationPointStruct shown = new CalibrationPointStruct();
        // Points are shown in order 1 to 5. Accepting the fifth ends the calibration and makes it
        // valid, so one more accept returns RET_CALIBRATION_NOT_IN_PROGRESS.
        for (int number = 1; number <= 5; number++) {
            assertEquals(Statics.RET_SUCCESS, api.iV_GetCurrentCalibrationPoint(shown));
            assertEquals(number, shown.number);
            assertEquals(Statics.RET_SUCCESS, api.iV_AcceptCalibrationPoint());
        }
        assertEquals(CalibrationStatusEnum.CALIBRATIONVALID.value, status());
        assertEquals(Statics.RET_CALIBRATION_NOT_IN_PROGRESS, api.iV_AcceptCalibrationPoint());

        // Aborting a second, running calibration leaves the status invalid even though the one
        // before was valid. A second abort then finds nothing to stop.
        assertEquals(Statics.RET_SUCCESS, api.iV_Calibrate());
        assertEquals(Statics.RET_SUCCESS, api.iV_AbortCalibration());
        assertEquals(CalibrationStatusEnum.CALIBRATIONINVALID.value, status());
        assertEquals(Statics.RET_CALIBRATION_NOT_IN_PROGRESS, api.iV_AbortCalibration());
    }

    @Test
    public void calibratesWithAutoAccept() {
        // With autoAccept 1, iV_Calibrate finishes all nine points by itself. The status is
        // therefore valid at once, and there is no current point to fetch.
        setUp(9, 1);
        assertEquals(Statics.RET_SUCCESS, api.iV_Calibrate());
        assertEquals(CalibrationStatusEnum.CALIBRATIONVALID.value, status());
        assertEquals(Statics.RET_CALIBRATION_NOT_IN_PROGRESS,
                api.iV_GetCurrentCalibrationPoint(new CalibrationPointStruct()));
    }

    @Test
    public void changesAndResetsPoints() {
        assertEquals(Statics.RET_SUCCESS, api.iV_SetResolution(1000, 800));
        setUp(5, 0);
        // With a resolution of 1000 by 800, point 1 sits at half of each dimension, 500 and 400.
        // Point 2 is kept so it can be compared after the reset.
        CalibrationPointStruct centre = point(1), second = point(2);
        assertEquals(500, centre.positionX);
        assertEquals(400, centre.positionY);

        assertEquals(Statics.RET_SUCCESS, api.iV_ChangeCalibrationPoint(2, 10, 20));
        assertEquals(10, point(2).positionX);
        assertEquals(20, point(2).positionY);
        // Only numbers 1 to 5 exist for a five-point setup, so 6 is refused.
        assertEquals(Statics.ERR_WRONG_PARAMETER, api.iV_ChangeCalibrationPoint(6, 10, 20));
        assertEquals(Statics.ERR_WRONG_PARAMETER, api.iV_GetCalibrationPoint(0, new CalibrationPointStruct()));

        // The reset restores the position point 2 had before it was moved to 10, 20.
        assertEquals(Statics.RET_SUCCESS, api.iV_ResetCalibrationPoints());
        assertEquals(second.toString(), point(2).toString());
    }

    @Test
    public void savesAndLoadsCalibration() {
        setUp(5, 0);
        assertEquals(Statics.RET_SUCCESS, api.iV_Calibrate());
        // A calibration that is still in progress cannot be saved.
        assertEquals(Statics.ERR_NOT_CALIBRATED, api.iV_SaveCalibration(text("five points")));
        // The return code is ignored here; the abort only stops the running calibration before the
        // next setup.
        api.iV_AbortCalibration();

        setUp(5, 1);
        // Point 3 is moved before calibrating, so the saved calibration carries a position that
        // can be recognised after loading.
        assertEquals(Statics.RET_SUCCESS, api.iV_ChangeCalibrationPoint(3, 30, 40));
        assertEquals(Statics.RET_SUCCESS, api.iV_Calibrate());
        assertEquals(Statics.RET_SUCCESS, api.iV_SaveCalibration(text("five points")));
        // A nine-point calibration is started and aborted so the current state differs from the
        // saved one. Loading must then bring back method 5 and the moved point.
        setUp(9, 0);
        assertEquals(Statics.RET_SUCCESS, api.iV_Calibrate());
        api.iV_AbortCalibration();

        // A name that was never saved is refused with ERR_WRONG_PARAMETER.
        assertEquals(Statics.ERR_WRONG_PARAMETER, api.iV_LoadCalibration(text("never saved")));
        assertEquals(Statics.RET_SUCCESS, api.iV_LoadCalibration(text("five points")));
        assertEquals(CalibrationStatusEnum.CALIBRATIONVALID.value, status());
        CalibrationStruct loaded = new CalibrationStruct();
        api.iV_GetCalibrationParameter(loaded);
        assertEquals(5, loaded.method);
        assertEquals(30, point(3).positionX);
    }

    @Test
    public void validatesAndMeasuresAccuracy() {
        setUp(5, 0);
        assertEquals(Statics.RET_SUCCESS, api.iV_Calibrate());
        // The aborted calibration leaves nothing valid to validate.
        api.iV_AbortCalibration();
        assertEquals(Statics.ERR_NOT_CALIBRATED, api.iV_Validate());

        setUp(5, 1);
        assertEquals(Statics.RET_SUCCESS, api.iV_Calibrate());
        AccuracyStruct accuracy = new AccuracyStruct();
        // Accuracy and its image both need a validation after the calibration; the calibration
        // alone is not enough.
        assertEquals(Statics.ERR_NOT_VALIDATED, api.iV_GetAccuracy(accuracy, 0));
        assertEquals(Statics.ERR_NOT_VALIDATED, api.iV_GetAccuracyImage(new ImageStruct()));
        assertEquals(Statics.RET_SUCCESS, api.iV_Validate());
        assertEquals(Statics.RET_SUCCESS, api.iV_GetAccuracy(accuracy, 0));

        // each eye misses every point by its own offset, the one a sample shows at the centre
        assertEquals(Statics.RET_SUCCESS, api.iV_SetResolution(1000, 800));
        // The sample gives each eye's gaze, and subtracting the centre of the 1000 by 800 screen
        // gives each offset in pixels.
        SampleStruct sample = new SampleStruct();
        assertEquals(Statics.RET_SUCCESS, api.iV_GetSample(sample));
        double[] offsets = { sample.leftEye.gazeX - 500, sample.leftEye.gazeY - 400,
                sample.rightEye.gazeX - 500, sample.rightEye.gazeY - 400 };
        double[] deviations = { accuracy.deviationLX, accuracy.deviationLY, accuracy.deviationRX,
                accuracy.deviationRY };
        // The factor comes from the left eye's horizontal pair, and all four pairs must then fit
        // it. For example, an offset of 20 pixels with a deviation of 0.5 gives 0.025 degrees per
        // pixel, so an offset of -8 must show 0.2.
        double degreesPerPixel = deviations[0] / Math.abs(offsets[0]);
        assertTrue(degreesPerPixel > 0);
        for (int i = 0; i < 4; i++)
            assertEquals(Math.abs(offsets[i]) * degreesPerPixel, deviations[i], 1e-9);

        ImageStruct image = new ImageStruct();
        assertEquals(Statics.RET_SUCCESS, api.iV_GetAccuracyImage(image));
        // The size equals width times height, which means one byte per pixel.
        assertEquals(image.imageWidth * image.imageHeight, image.imageSize);
        // Reading the whole buffer through the Pointer fails with a NullPointerException if the
        // library left imageBuffer null.
        assertEquals(image.imageSize, image.imageBuffer.getByteArray(0, image.imageSize).length);
    }

    @Test
    public void monitorWindowsOpenAndCloseOnce() {
        // Each row pairs one monitor's show and hide calls as IntSuppliers, so a single loop
        // checks all four windows the same way.
        IntSupplier[][] windows = {
                { api::iV_ShowAccuracyMonitor, api::iV_HideAccuracyMonitor },
                { api::iV_ShowEyeImageMonitor, api::iV_HideEyeImageMonitor },
                { api::iV_ShowSceneVideoMonitor, api::iV_HideSceneVideoMonitor },
                { api::iV_ShowTrackingMonitor, api::iV_HideTrackingMonitor } };
        for (IntSupplier[] window : windows) {
            // Showing twice and then hiding twice must give success then RET_WINDOW_IS_OPEN,
            // followed by success then RET_WINDOW_IS_CLOSED. The array keeps the calls in that
            // order.
            int[] results = { window[0].getAsInt(), window[0].getAsInt(), window[1].getAsInt(),
                    window[1].getAsInt() };
            assertArrayEquals(new int[] { Statics.RET_SUCCESS, Statics.RET_WINDOW_IS_OPEN,
                    Statics.RET_SUCCESS, Statics.RET_WINDOW_IS_CLOSED }, results);
        }
    }
}
