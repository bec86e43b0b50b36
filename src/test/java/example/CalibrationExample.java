package example;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.nio.charset.StandardCharsets;

import dll.IViewXAPI;
import dll.IViewXAPIDllLibrary;
import dll.Statics;
import dll.enumerator.CalibrationStatusEnum;
import dll.struct.AccuracyStruct;
import dll.struct.CalibrationStruct;

/**
 * Calibrates and validates: connects, sets the screen size, calibrates with autoAccept,
 * validates, prints the calibration status and the accuracy, and disconnects.
 * Run with: mvn -B test-compile exec:java
 */
public class CalibrationExample {

    public static void main(String[] args) {
        IViewXAPIDllLibrary api = IViewXAPI.getDllInstance();
        check(api.iV_Connect(text("127.0.0.1"), 4444, text("127.0.0.1"), 5555));
        try {
            check(api.iV_SetResolution(1920, 1080));
            CalibrationStruct calibration = new CalibrationStruct();
            calibration.method = 9;
            calibration.autoAccept = 1;
            check(api.iV_SetupCalibration(calibration));
            check(api.iV_Calibrate());
            check(api.iV_Validate());

            IntBuffer status = IntBuffer.allocate(1);
            check(api.iV_GetCalibrationStatus(status));
            for (CalibrationStatusEnum value : CalibrationStatusEnum.values())
                if (value.value == status.get(0))
                    System.out.println("Calibration status: " + value);

            AccuracyStruct accuracy = new AccuracyStruct();
            check(api.iV_GetAccuracy(accuracy, 0));
            System.out.printf("Accuracy in degrees: left eye x %.3f, y %.3f; right eye x %.3f, y %.3f%n",
                    accuracy.deviationLX, accuracy.deviationLY, accuracy.deviationRX, accuracy.deviationRY);
        } finally {
            api.iV_Disconnect();
        }
    }

    /** The library's strings end with a NUL byte. */
    private static ByteBuffer text(String text) {
        return ByteBuffer.wrap((text + "\0").getBytes(StandardCharsets.US_ASCII));
    }

    /** Codes from ERR_COULD_NOT_CONNECT (100) up are errors. */
    private static void check(int result) {
        if (result >= Statics.ERR_COULD_NOT_CONNECT)
            throw new IllegalStateException("the call failed with code " + result);
    }
}
