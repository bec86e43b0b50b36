/*
 * Maps a native tracking-status record for JNA: a millisecond timestamp followed by three
 * eye-position records, laid out in the order getFieldOrder gives.
 */
package dll.struct;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class TrackingStatusStruct extends Structure {

	/*
	 * LONGLONG timestamp; // ms
	 * EyePositionStruct leftEye;
	 * EyePositionStruct rightEye;
	 * EyePositionStruct total
	 */
	
	protected List<?> getFieldOrder(){
		// JNA lays out memory in this order, so it must match the native declaration, and each
		// name must match a field below.
		return Arrays.asList(new String[]{
				"timestamp", 
				"leftEye", 
				"rightEye", 
				"total",

		});
	}
	
	public long timestamp;
	/**
	 * Structure-typed fields are embedded inline, not as pointers, so each adds its full size
	 * here.
	 */
	public EyePositionStruct leftEye;
	public EyePositionStruct rightEye;
	public EyePositionStruct total;

	public TrackingStatusStruct(){
		super();
	}

	public TrackingStatusStruct(long timestamp, EyePositionStruct leftEye,
			EyePositionStruct rightEye, EyePositionStruct total) {
		super();
		this.timestamp = timestamp;
		this.leftEye = leftEye;
		this.rightEye = rightEye;
		this.total = total;
	}

	/**
	 * Uses native memory the caller already holds instead of allocating new memory.
	 */
	public TrackingStatusStruct(Pointer memory){
		super(memory);
	}
	
	/**
	 * These marker subclasses select pointer or by-value passing in native calls.
	 */
	public static class ByReference extends TrackingStatusStruct implements Structure.ByReference{}

	public static class ByValue extends TrackingStatusStruct implements Structure.ByValue{}

	@Override
	public String toString() {
		return "TrackingStatusStruct [timestamp=" + timestamp + ", leftEye="
				+ leftEye + ", rightEye=" + rightEye + ", total=" + total + "]";
	}
	
}
