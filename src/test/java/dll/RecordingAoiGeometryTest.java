/*
 * Checks three groups of eye tracking API calls: recording and saving to a file, areas of interest
 * with their output value and TTL port, and RED geometry profiles through both current and
 * deprecated calls. The helpers read the current AOI output value, the semicolon-separated profile
 * names and the current RED geometry. Each helper fails the test on any code but RET_SUCCESS. The
 * recording test follows the buffer from empty to recording to stopped and saved. The geometry
 * tests depend on profiles stored by their own earlier calls, so the order of calls inside each
 * test matters.
 */
package dll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sun.jna.Native;

import dll.enumerator.REDGeometryEnum;
import dll.struct.AOIRectangleStruct;
import dll.struct.AOIStruct;
import dll.struct.REDGeometryStruct;
import dll.struct.deprecated.MonitorAttachedGeometryStruct;
import dll.struct.deprecated.REDMonitorAttachedGeometryStruct;
import dll.struct.deprecated.REDStandAloneModeStruct;
import dll.struct.deprecated.StandAloneModeGeometryStruct;

/**
 * Recording and saved data, areas of interest and the TTL port, geometry profiles.
 */
public class RecordingAoiGeometryTest extends StandInTest {
    /**
     * Gives recordsAndSavesData a fresh folder for its data file.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Reads the output value of the area under the current gaze, which is 0 when no enabled area
     * is hit.
     */
    private static int aoiOutput() {
        IntBuffer output = IntBuffer.allocate(1);
        assertEquals(Statics.RET_SUCCESS, api.iV_GetAOIOutputValue(output));
        return output.get(0);
    }

    private static String profiles() {
        // The buffer size passed first must match the 256-byte buffer. Native.toString stops at
        // the first zero byte, so no profiles gives an empty string.
        ByteBuffer names = ByteBuffer.allocate(256);
        assertEquals(Statics.RET_SUCCESS, api.iV_GetGeometryProfiles(256, names));
        return Native.toString(names.array());
    }

    private static REDGeometryStruct current() {
        REDGeometryStruct geometry = new REDGeometryStruct();
        assertEquals(Statics.RET_SUCCESS, api.iV_GetCurrentREDGeometry(geometry));
        return geometry;
    }

    @Test
    public void recordsAndSavesData() throws Exception {
        // The file is only named here, not created, so the first save creates it.
        File data = new File(folder.getRoot(), "data.idf");
        // With nothing recorded, stop, image message and save all return ERR_EMPTY_DATA_BUFFER.
        assertEquals(Statics.RET_SUCCESS, api.iV_ClearRecordingBuffer());
        assertEquals(Statics.ERR_EMPTY_DATA_BUFFER, api.iV_StopRecording());
        assertEquals(Statics.ERR_EMPTY_DATA_BUFFER, api.iV_SendImageMessage(text("not recording")));
        assertEquals(Statics.ERR_EMPTY_DATA_BUFFER, api.iV_SaveData(text(data.getPath()), text("d"), text("u"), 1));

        assertEquals(Statics.RET_SUCCESS, api.iV_StartRecording());
        // A second start while recording returns ERR_RECORDING_DATA_BUFFER. The buffer cannot be
        // saved or cleared until recording stops.
        assertEquals(Statics.ERR_RECORDING_DATA_BUFFER, api.iV_StartRecording());
        assertEquals(Statics.RET_SUCCESS, api.iV_SendImageMessage(text("image1.jpg")));
        assertEquals(Statics.RET_SUCCESS, api.iV_PauseRecording());
        // The text given on continuing is stored like an image message, with a timestamp, as the
        // saved lines show.
        assertEquals(Statics.RET_SUCCESS, api.iV_ContinueRecording(text("trial 2")));
        assertEquals(Statics.ERR_RECORDING_DATA_BUFFER, api.iV_SaveData(text(data.getPath()), text("d"), text("u"), 1));
        assertEquals(Statics.ERR_RECORDING_DATA_BUFFER, api.iV_ClearRecordingBuffer());
        assertEquals(Statics.RET_SUCCESS, api.iV_StopRecording());

        // The saved file holds the description, then the user name, then one line per message.
        // Each message line is a timestamp, a space and the text.
        assertEquals(Statics.RET_SUCCESS,
                api.iV_SaveData(text(data.getPath()), text("reading study"), text("subject 7"), 0));
        List<String> lines = Files.readAllLines(data.toPath());
        assertEquals(4, lines.size());
        assertEquals("reading study", lines.get(0));
        assertEquals("subject 7", lines.get(1));
        assertTrue(lines.get(2).matches("\\d+ image1\\.jpg"));
        assertTrue(lines.get(3).matches("\\d+ trial 2"));
        // The timestamps are compared as numbers to confirm the messages were stored in time
        // order.
        assertTrue(Long.parseLong(lines.get(2).split(" ")[0]) <= Long.parseLong(lines.get(3).split(" ")[0]));

        // With a last argument of 0, the existing file is not replaced and ERR_ACCESS_TO_FILE is
        // returned. With 1 it is overwritten, so its first line becomes the new description "d".
        assertEquals(Statics.ERR_ACCESS_TO_FILE, api.iV_SaveData(text(data.getPath()), text("d"), text("u"), 0));
        assertEquals(Statics.RET_SUCCESS, api.iV_SaveData(text(data.getPath()), text("d"), text("u"), 1));
        assertEquals("d", Files.readAllLines(data.toPath()).get(0));
        // Clearing after the save leaves the recording buffer empty.
        assertEquals(Statics.RET_SUCCESS, api.iV_ClearRecordingBuffer());
    }

    @Test
    public void givesTheOutputValueOfTheAoiUnderTheGaze() {
        // At this resolution the gaze lies near the screen centre, where the centre and wide areas
        // overlap.
        assertEquals(Statics.RET_SUCCESS, api.iV_SetResolution(1000, 800));
        AOIStruct corner = new AOIStruct(1, name("corner"), name("screen"), new AOIRectangleStruct(0, 100, 0, 100),
                0, 5, name("corner hit"), (byte) 3);
        AOIStruct centre = new AOIStruct(1, name("centre"), name("middle"),
                new AOIRectangleStruct(450, 550, 350, 450), 0, 7, name("centre hit"), (byte) 3);
        AOIStruct wide = new AOIStruct(1, name("wide"), name("screen"), new AOIRectangleStruct(0, 1000, 0, 800),
                0, 9, name("wide hit"), (byte) 3);
        for (AOIStruct aoi : new AOIStruct[] { corner, centre, wide })
            assertEquals(Statics.RET_SUCCESS, api.iV_DefineAOI(aoi));
        // With both centre and wide under the gaze, the centre's 7 is reported. Once its group is
        // disabled, wide's 9 is reported instead.
        assertEquals(7, aoiOutput());

        assertEquals(Statics.RET_SUCCESS, api.iV_DisableAOIGroup(text("middle")));
        assertEquals(9, aoiOutput());
        // Disabling the group "screen" turns off both corner and wide, so no area is hit and the
        // output is 0.
        assertEquals(Statics.RET_SUCCESS, api.iV_DisableAOIGroup(text("screen")));
        assertEquals(0, aoiOutput());
        assertEquals(Statics.ERR_WRONG_PARAMETER, api.iV_DisableAOIGroup(text("no group")));
        // Enabling "middle" again brings back the centre's 7.
        assertEquals(Statics.RET_SUCCESS, api.iV_EnableAOIGroup(text("middle")));
        assertEquals(7, aoiOutput());

        // A single area can also be disabled by name. Removing an area twice fails the second
        // time, and after iV_ClearAOI no group is left to enable.
        assertEquals(Statics.RET_SUCCESS, api.iV_DisableAOI(text("centre")));
        assertEquals(0, aoiOutput());
        assertEquals(Statics.ERR_WRONG_PARAMETER, api.iV_DisableAOI(text("unknown")));
        assertEquals(Statics.RET_SUCCESS, api.iV_RemoveAOI(text("centre")));
        assertEquals(Statics.ERR_WRONG_PARAMETER, api.iV_RemoveAOI(text("centre")));
        assertEquals(Statics.RET_SUCCESS, api.iV_ClearAOI());
        assertEquals(Statics.ERR_WRONG_PARAMETER, api.iV_EnableAOIGroup(text("screen")));
    }

    @Test
    public void opensTheTtlPort() {
        // Before a port is defined, both the TTL test and the release fail. After port 1 is
        // defined, both succeed.
        assertEquals(Statics.ERR_COULD_NOT_OPEN_PORT, api.iV_TestTTL(100));
        assertEquals(Statics.ERR_COULD_NOT_CLOSE_PORT, api.iV_ReleaseAOIPort());
        assertEquals(Statics.RET_SUCCESS, api.iV_DefineAOIPort(1));
        assertEquals(Statics.RET_SUCCESS, api.iV_TestTTL(100));
        assertEquals(Statics.RET_SUCCESS, api.iV_ReleaseAOIPort());
    }

    @Test
    public void keepsGeometryProfiles() {
        // Fields not set here keep what the constructor leaves. setupName is the key the profile
        // is stored under.
        REDGeometryStruct desk = new REDGeometryStruct(), lab = new REDGeometryStruct();
        desk.setupName = name("desk");
        desk.monitorSize = 22;
        desk.stimX = 470;
        lab.setupName = name("lab");
        lab.redGeometry = REDGeometryEnum.STANDALONE.value;
        lab.redStimDist = 650;
        assertEquals(Statics.RET_SUCCESS, api.iV_SetREDGeometry(desk));
        assertEquals(Statics.RET_SUCCESS, api.iV_SetREDGeometry(lab));
        // Setting desk again with a new stimX replaces its profile instead of adding one, so the
        // list still names desk and lab once each.
        desk.stimX = 520;
        assertEquals(Statics.RET_SUCCESS, api.iV_SetREDGeometry(desk));
        assertEquals("desk;lab", profiles());
        // A buffer size of 8 is refused, and "desk;lab" alone is 8 characters before the closing
        // zero.
        assertEquals(Statics.ERR_WRONG_PARAMETER, api.iV_GetGeometryProfiles(8, ByteBuffer.allocate(8)));

        REDGeometryStruct read = new REDGeometryStruct();
        assertEquals(Statics.RET_SUCCESS, api.iV_GetREDGeometry(text("desk"), read));
        // The profile read back must match the last desk stored, with stimX 520.
        assertEquals(desk.toString(), read.toString());
        assertEquals(Statics.ERR_WRONG_PARAMETER, api.iV_GetREDGeometry(text("unknown"), read));
        // Selecting a profile makes it the current geometry, which current() reads back.
        assertEquals(Statics.RET_SUCCESS, api.iV_SelectREDGeometry(text("lab")));
        assertEquals(lab.toString(), current().toString());
        assertEquals(Statics.ERR_WRONG_PARAMETER, api.iV_SelectREDGeometry(text("unknown")));

        // Deleting removes the name from the list, and a second delete is refused. With no
        // profiles left, the list is an empty string.
        assertEquals(Statics.RET_SUCCESS, api.iV_DeleteREDGeometry(text("desk")));
        assertEquals(Statics.ERR_WRONG_PARAMETER, api.iV_DeleteREDGeometry(text("desk")));
        assertEquals("lab", profiles());
        assertEquals(Statics.RET_SUCCESS, api.iV_DeleteREDGeometry(text("lab")));
        assertEquals("", profiles());
    }

    @SuppressWarnings("deprecation")
    @Test
    public void keepsProfilesThroughTheDeprecatedCalls() {
        // The deprecated setup calls store named profiles in the same list as iV_SetREDGeometry,
        // in the order they were set.
        assertEquals(Statics.RET_SUCCESS, api.iV_SetupMonitorAttachedGeometry(
                new MonitorAttachedGeometryStruct(name("monitor"), 470, 300, 20, 30, 25)));
        assertEquals(Statics.RET_SUCCESS, api.iV_SetupStandAloneMode(
                new StandAloneModeGeometryStruct(name("stand"), 520, 290, 900, 700, 650, 20)));
        assertEquals("monitor;stand", profiles());

        MonitorAttachedGeometryStruct monitor = new MonitorAttachedGeometryStruct();
        assertEquals(Statics.RET_SUCCESS, api.iV_GetMonitorAttachedGeometry(text("monitor"), monitor));
        assertEquals(new MonitorAttachedGeometryStruct(name("monitor"), 470, 300, 20, 30, 25).toString(),
                monitor.toString());
        assertEquals(Statics.ERR_WRONG_PARAMETER, api.iV_GetMonitorAttachedGeometry(text("unknown"), monitor));
        REDGeometryStruct kept = new REDGeometryStruct();
        // The monitor-attached profile reads back as a REDGeometryStruct of kind
        // MONITORINTEGRATED, with redStimDistDepth 30 as given to the constructor.
        assertEquals(Statics.RET_SUCCESS, api.iV_GetREDGeometry(text("monitor"), kept));
        assertEquals(REDGeometryEnum.MONITORINTEGRATED.value, kept.redGeometry);
        assertEquals(30, kept.redStimDistDepth);

        // iV_SetGeometryProfile makes stand current as a STANDALONE geometry carrying its values
        // 900 and 650.
        assertEquals(Statics.RET_SUCCESS, api.iV_SetGeometryProfile(text("stand")));
        REDGeometryStruct stand = current();
        assertEquals(REDGeometryEnum.STANDALONE.value, stand.redGeometry);
        assertEquals("stand", Native.toString(stand.setupName));
        assertEquals(900, stand.stimHeightOverFloor);
        assertEquals(650, stand.redStimDist);

        // The unnamed deprecated setups change the current geometry directly: first
        // monitor-attached with depth 35, then stand-alone with height over floor 690.
        assertEquals(Statics.RET_SUCCESS,
                api.iV_SetupREDMonitorAttachedGeometry(new REDMonitorAttachedGeometryStruct(480, 270, 15, 35, 22)));
        assertEquals(REDGeometryEnum.MONITORINTEGRATED.value, current().redGeometry);
        assertEquals(35, current().redStimDistDepth);
        assertEquals(Statics.RET_SUCCESS,
                api.iV_SetupREDStandAloneMode(new REDStandAloneModeStruct(510, 280, 850, 690, 640, 18)));
        assertEquals(REDGeometryEnum.STANDALONE.value, current().redGeometry);
        assertEquals(690, current().redHeightOverFloor);

        // The deprecated deletes remove profiles by name from the same list, leaving it empty, and
        // deleting stand a second time is refused.
        assertEquals(Statics.RET_SUCCESS, api.iV_DeleteMonitorAttachedGeometry(text("monitor")));
        assertEquals(Statics.RET_SUCCESS, api.iV_DeleteStandAloneGeometry(text("stand")));
        assertEquals(Statics.ERR_WRONG_PARAMETER, api.iV_DeleteStandAloneGeometry(text("stand")));
        assertEquals("", profiles());
    }
}
