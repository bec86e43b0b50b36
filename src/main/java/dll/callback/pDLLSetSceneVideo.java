/*
 * Stdcall callback that receives one scene video image structure by value from native code.
 */
package dll.callback;

import com.sun.jna.win32.StdCallLibrary;

import dll.struct.ImageStruct;

public interface pDLLSetSceneVideo extends StdCallLibrary.StdCallCallback {
    int apply(ImageStruct.ByValue sceneVideoStruct);
}
