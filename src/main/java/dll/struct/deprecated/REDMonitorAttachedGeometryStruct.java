package dll.struct.deprecated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class REDMonitorAttachedGeometryStruct extends Structure {

	/*
	 * uint32_t stimX, stimY; // position of stimulator in a Virtual Screen Coordinate System 
	 * (VSCS), where origin is in the middle of the stimulator
	 * uint32_t redStimDistHeight; // position of RED camera in VSCS. Height
	 * uint32_t redStimDistDepth; // position of RED camera in VSCS. Depth (along the view direction)
	 * uint32_t redInclAngle; // RED inclination angle, at which user should tilt the camera in order to face 
	 * it to the stimulator
	 */
	
	protected List<?> getFieldOrder(){
		// This order defines the native layout and must follow the C declaration. Each name must
		// match a public field.
		return Arrays.asList(new String[]{
				"stimX", 
				"stimY",
				"redStimDistHeight", 
				"redStimDistDepth", 
				"redInclAngle",
		});
	}
	
	/**
	 * Each uint32_t maps to a signed int, so values of 2^31 or more appear negative.
	 */
	public int stimX;
	public int stimY;
	public int redStimDistHeight;
	public int redStimDistDepth;
	public int redInclAngle;

	public REDMonitorAttachedGeometryStruct(){
		super();
	}

	public REDMonitorAttachedGeometryStruct(int stimX,
			int stimY, int redStimDistHeight, int redStimDistDepth,
			int redInclAngle) {
		super();
		this.stimX = stimX;
		this.stimY = stimY;
		this.redStimDistHeight = redStimDistHeight;
		this.redStimDistDepth = redStimDistDepth;
		this.redInclAngle = redInclAngle;
	}
	
	/**
	 * Maps onto existing native memory rather than allocating its own.
	 */
	public REDMonitorAttachedGeometryStruct(Pointer memory){
		super(memory);
	}

	/**
	 * Marker subclasses that tell JNA to pass the struct as a pointer or as a copy.
	 */
	public static class ByReference extends REDMonitorAttachedGeometryStruct implements Structure.ByReference{}

	public static class ByValue extends REDMonitorAttachedGeometryStruct implements Structure.ByValue{}

	@Override
	public String toString() {
		return "REDMonitorAttachedGeometryStruct [stimX=" + stimX + ", stimY="
				+ stimY + ", redStimDistHeight=" + redStimDistHeight
				+ ", redStimDistDepth=" + redStimDistDepth + ", redInclAngle="
				+ redInclAngle + "]";
	}

}
