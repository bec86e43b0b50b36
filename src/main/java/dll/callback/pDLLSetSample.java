/*
 * Stdcall callback that receives one sample structure by value from native code.
 */
package dll.callback;

import com.sun.jna.win32.StdCallLibrary;

import dll.struct.SampleStruct;

public interface pDLLSetSample extends StdCallLibrary.StdCallCallback {
    int apply(SampleStruct.ByValue sampleStruct);
}
