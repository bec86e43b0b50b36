package dll.struct;

import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * System information structure, filled by iV_GetSystemInfo
 */
public class SystemInfoStruct extends Structure {
    /**
     * Sample rate of the eye tracker in Hz
     */
    public int samplerate;

    /**
     * Major version number of the eye tracking server
     */
    public int iV_MajorVersion;

    /**
     * Minor version number of the eye tracking server
     */
    public int iV_MinorVersion;

    /**
     * Build number of the eye tracking server
     */
    public int iV_Buildnumber;

    /**
     * Major version number of the API library
     */
    public int API_MajorVersion;

    /**
     * Minor version number of the API library
     */
    public int API_MinorVersion;

    /**
     * Build number of the API library
     */
    public int API_Buildnumber;

    /**
     * Eye tracking device, an ETDevice value
     */
    public int iV_ETDevice;

    public SystemInfoStruct() {
        super();
    }

    @Override
    protected List<?> getFieldOrder() {
        return Arrays.asList("samplerate", "iV_MajorVersion", "iV_MinorVersion",
                "iV_Buildnumber", "API_MajorVersion", "API_MinorVersion",
                "API_Buildnumber", "iV_ETDevice");
    }

    @Override
    public String toString() {
        return "SystemInfoStruct [samplerate=" + samplerate
                + ", iV_MajorVersion=" + iV_MajorVersion + ", iV_MinorVersion="
                + iV_MinorVersion + ", iV_Buildnumber=" + iV_Buildnumber
                + ", API_MajorVersion=" + API_MajorVersion
                + ", API_MinorVersion=" + API_MinorVersion
                + ", API_Buildnumber=" + API_Buildnumber + ", iV_ETDevice="
                + iV_ETDevice + "]";
    }
}
