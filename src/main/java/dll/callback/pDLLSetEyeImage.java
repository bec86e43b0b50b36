/*
 * Stdcall callback that receives one eye image structure by value from native code.
 */
package dll.callback;

import com.sun.jna.win32.StdCallLibrary;

import dll.struct.ImageStruct;

public interface pDLLSetEyeImage extends StdCallLibrary.StdCallCallback {
    int apply(ImageStruct.ByValue eyeImageStruct);
}
