package dll.callback;

import com.sun.jna.win32.StdCallLibrary;

/**
 * Callback for get AOI hit information 
 */
public interface pDLLSetAOIHit extends StdCallLibrary.StdCallCallback {
    /**
     * Runs on the thread of the native caller. Keep this instance referenced while it is
     * registered, or JNA may release it.
     */
    int apply(int aoiHit);
}
