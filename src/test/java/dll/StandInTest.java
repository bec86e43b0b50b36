package dll;

import static org.junit.Assert.assertEquals;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;

/**
 * Base of the tests: each runs connected to the stand-in of the tracker's library (stubs/) and
 * leaves it disconnected.
 */
public abstract class StandInTest {
    protected static final IViewXAPIDllLibrary api = IViewXAPI.getDllInstance();

    /** A NUL-terminated string, as the library's ByteBuffer arguments take it. */
    protected static ByteBuffer text(String text) {
        return ByteBuffer.wrap((text + "\0").getBytes(StandardCharsets.US_ASCII));
    }

    /** A name for the structs' 256-byte name fields. */
    protected static byte[] name(String name) {
        return Arrays.copyOf(name.getBytes(StandardCharsets.US_ASCII), 256);
    }

    @Before
    public void connect() {
        assertEquals(Statics.RET_SUCCESS, api.iV_ConnectLocal());
    }

    @After
    public void disconnect() {
        api.iV_Disconnect();
    }
}
