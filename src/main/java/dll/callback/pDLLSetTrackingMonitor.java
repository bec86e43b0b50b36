/*
 * Stdcall callback that receives a monitor eye image by value, using the same ImageStruct layout.
 */
package dll.callback;

import com.sun.jna.win32.StdCallLibrary;

import dll.struct.ImageStruct;

public interface pDLLSetTrackingMonitor extends StdCallLibrary.StdCallCallback {
    int apply(ImageStruct.ByValue monitorEyeImageStruct);
}
