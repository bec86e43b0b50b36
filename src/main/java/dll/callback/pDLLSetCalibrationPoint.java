/*
 * JNA stdcall callback that native code calls with one calibration point, passed by value.
 */
package dll.callback;

import com.sun.jna.win32.StdCallLibrary;

import dll.struct.CalibrationPointStruct;

public interface pDLLSetCalibrationPoint extends StdCallLibrary.StdCallCallback {
    int apply(CalibrationPointStruct.ByValue calibrationPointStruct);
}
