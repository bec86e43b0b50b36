/*
 * Stdcall callback through which native code hands over one event record, by value.
 */
package dll.callback;

import com.sun.jna.win32.StdCallLibrary;

import dll.struct.EventStruct;

public interface pDLLSetEvent extends StdCallLibrary.StdCallCallback {
    int apply(EventStruct.ByValue eventStruct);
}
