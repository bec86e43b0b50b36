/*
 * Checks the session-level calls of the eye tracking API: loading the library, connecting,
 * starting and quitting the server, system and licence queries, logging and clearing callbacks.
 * Each test reads return codes from the shared api and compares them with Statics constants.
 * Strings and out-parameters pass through text helpers, NIO buffers and JNA structures. A
 * TemporaryFolder rule gives the logging test files of its own.
 */
package dll;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.LongBuffer;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sun.jna.Native;

import dll.enumerator.ETDevice;
import dll.struct.DateStruct;
import dll.struct.SystemInfoStruct;

/**
 * Loading the library, connection, system and licence queries, logging and callbacks.
 */
public class IViewXAPITest extends StandInTest {
    /**
     * JUnit creates a fresh folder before each test and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void loadsTheLibraryOnce() {
        // getDllInstance must return the very object the tests already hold, not a second loaded
        // instance.
        assertSame(api, IViewXAPI.getDllInstance());
    }

    @Test
    public void connectsChecksAndDisconnects() {
        // The result is ignored. Disconnecting first makes the checks below start from a
        // disconnected state.
        api.iV_Disconnect();
        assertEquals(Statics.ERR_NOT_CONNECTED, api.iV_IsConnected());
        assertEquals(Statics.ERR_NOT_CONNECTED, api.iV_GetSystemInfo(new SystemInfoStruct()));
        // An address with only three parts is refused, and the state stays disconnected.
        assertEquals(Statics.ERR_WRONG_COMMUNICATION_PARAMETER,
                api.iV_Connect(text("127.0.0"), 4444, text("127.0.0.1"), 5555));
        assertEquals(Statics.ERR_NOT_CONNECTED, api.iV_IsConnected());

        assertEquals(Statics.RET_SUCCESS, api.iV_SetConnectionTimeout(3));
        // The connection timeout is set before connecting.
        assertEquals(Statics.RET_SUCCESS, api.iV_Connect(text("127.0.0.1"), 4444, text("127.0.0.1"), 5555));
        assertEquals(Statics.RET_SUCCESS, api.iV_IsConnected());
        assertEquals(Statics.RET_SUCCESS, api.iV_Disconnect());
        assertEquals(Statics.ERR_NOT_CONNECTED, api.iV_IsConnected());
    }

    @Test
    public void startsAndQuits() {
        // A second start while the server runs returns RET_SERVER_IS_RUNNING. Quitting also drops
        // the connection, and the server can then be started again.
        assertEquals(Statics.RET_SUCCESS, api.iV_Start(0));
        assertEquals(Statics.RET_SERVER_IS_RUNNING, api.iV_Start(0));
        assertEquals(Statics.RET_SUCCESS, api.iV_Quit());
        assertEquals(Statics.ERR_NOT_CONNECTED, api.iV_IsConnected());
        assertEquals(Statics.RET_SUCCESS, api.iV_Start(0));
        // Quitting at the end, with the result ignored, keeps the server from being left running.
        api.iV_Quit();
    }

    @Test
    public void answersSystemQueries() {
        SystemInfoStruct info = new SystemInfoStruct();
        assertEquals(Statics.RET_SUCCESS, api.iV_GetSystemInfo(info));
        assertTrue(info.samplerate > 0);
        assertTrue(info.API_MajorVersion > 0 && info.iV_MajorVersion > 0);
        // The device must be reported as the RED value of ETDevice.
        assertEquals(ETDevice.RED.value, info.iV_ETDevice);

        // Each 64-byte buffer receives a zero-terminated name. Native.toString reads up to the
        // first zero byte, so a non-empty result means the library wrote something.
        ByteBuffer deviceName = ByteBuffer.allocate(64), serialNumber = ByteBuffer.allocate(64);
        assertEquals(Statics.RET_SUCCESS, api.iV_GetDeviceName(deviceName));
        assertEquals(Statics.RET_SUCCESS, api.iV_GetSerialNumber(serialNumber));
        assertTrue(Native.toString(deviceName.array()).length() > 0);
        assertTrue(Native.toString(serialNumber.array()).length() > 0);

        LongBuffer first = LongBuffer.allocate(1), second = LongBuffer.allocate(1);
        assertEquals(Statics.RET_SUCCESS, api.iV_GetCurrentTimestamp(first));
        assertEquals(Statics.RET_SUCCESS, api.iV_GetCurrentTimestamp(second));
        // Timestamps are positive and do not go backwards between two reads.
        assertTrue(first.get(0) > 0 && second.get(0) >= first.get(0));
    }

    @Test
    public void refusesLicence() {
        // The licence key is refused, and both licence queries return ERR_FEATURE_NOT_LICENSED
        // while leaving their outputs at 0.
        assertEquals(Statics.ERR_WRONG_PARAMETER, api.iV_SetLicense("ABCDE-12345-FGHIJ"));
        DateStruct dueDate = new DateStruct();
        assertEquals(Statics.ERR_FEATURE_NOT_LICENSED, api.iV_GetLicenseDueDate(dueDate));
        assertEquals(0, dueDate.year);
        LongBuffer featureKey = LongBuffer.allocate(1);
        assertEquals(Statics.ERR_FEATURE_NOT_LICENSED, api.iV_GetFeatureKey(featureKey));
        assertEquals(0, featureKey.get(0));
    }

    @Test
    public void logsToFile() throws Exception {
        // Logging before any logger is set fails with ERR_ACCESS_TO_FILE, and so does a logger
        // whose folder does not exist.
        assertEquals(Statics.ERR_ACCESS_TO_FILE, api.iV_Log(text("before any logger")));
        File missingFolder = new File(folder.getRoot(), "missing/api.log");
        assertEquals(Statics.ERR_ACCESS_TO_FILE,
                api.iV_SetLogger(Statics.LOG_LEVEL_BUG, text(missingFolder.getPath())));

        File log = folder.newFile("api.log");
        // Log levels are combined with bitwise OR. The file then holds each logged text on its own
        // line, in call order.
        assertEquals(Statics.RET_SUCCESS,
                api.iV_SetLogger(Statics.LOG_LEVEL_BUG | Statics.LOG_LEVEL_iV_FCT, text(log.getPath())));
        assertEquals(Statics.RET_SUCCESS, api.iV_Log(text("first note")));
        assertEquals(Statics.RET_SUCCESS, api.iV_Log(text("second note")));
        assertEquals(Arrays.asList("first note", "second note"), Files.readAllLines(log.toPath()));
    }

    @Test
    public void unregistersCallbacks() {
        // Passing null for each of the seven callbacks must succeed. The results are kept in call
        // order and compared with seven RET_SUCCESS values.
        int[] results = { api.iV_SetAOIHitCallback(null), api.iV_SetCalibrationCallback(null),
                api.iV_SetEventCallback(null), api.iV_SetEyeImageCallback(null),
                api.iV_SetSampleCallback(null), api.iV_SetSceneVideoCallback(null),
                api.iV_SetTrackingMonitorCallback(null) };
        int[] success = new int[7];
        Arrays.fill(success, Statics.RET_SUCCESS);
        assertArrayEquals(success, results);
    }
}
