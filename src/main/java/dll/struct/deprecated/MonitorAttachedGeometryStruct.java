package dll.struct.deprecated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class MonitorAttachedGeometryStruct extends Structure {

	/*
	 * byte setupName[MAX_SETUP_NAME_LENGTH];
	 * uint32_t stimX, stimY; // position of stimulator in a Virtual Screen Coordinate System 
	 * (VSCS), where origin is in the middle of the stimulator
	 * uint32_t redStimDistHeight; // position of RED camera in VSCS. Height
	 * uint32_t redStimDistDepth; // position of RED camera in VSCS. Depth (along the view direction)
	 * uint32_t redInclAngle; // RED inclination angle, at which user should tilt the camera in order to face it to the stimulator
	 */
	
	protected List<?> getFieldOrder(){
		// This order defines the native layout and must follow the C declaration.
		return Arrays.asList(new String[]{
				"setupName", 
				"stimX", 
				"stimY",
				"redStimDistHeight", 
				"redStimDistDepth", 
				"redInclAngle",
		});
	}
	
	/**
	 * JNA sizes the struct from this array, so its 256 bytes are part of the layout.
	 */
	public byte[] setupName = new byte[256];
	/**
	 * uint32_t values of 2^31 or more read back as negative.
	 */
	public int stimX;
	public int stimY;
	public int redStimDistHeight;
	public int redStimDistDepth;
	public int redInclAngle;

	public MonitorAttachedGeometryStruct(){
		super();
	}

	public MonitorAttachedGeometryStruct(final byte[] setupName, int stimX,
			int stimY, int redStimDistHeight, int redStimDistDepth,
			int redInclAngle) {
		super();
		// Any other length would change the struct size. A null array throws NullPointerException
		// here.
		if(setupName.length != this.setupName.length){
			throw new IllegalArgumentException("Wrong array size !");
		}
		// Keeps the caller's array itself, so later writes to that array change this struct.
		this.setupName = setupName;
		this.stimX = stimX;
		this.stimY = stimY;
		this.redStimDistHeight = redStimDistHeight;
		this.redStimDistDepth = redStimDistDepth;
		this.redInclAngle = redInclAngle;
	}
	
	public MonitorAttachedGeometryStruct(Pointer memory){
		super(memory);
	}

	public static class ByReference extends MonitorAttachedGeometryStruct implements Structure.ByReference{}

	public static class ByValue extends MonitorAttachedGeometryStruct implements Structure.ByValue{}

	@Override
	public String toString() {
		return "MonitorAttachedGeometryStruct [setupName="
				+ Arrays.toString(setupName) + ", stimX=" + stimX + ", stimY="
				+ stimY + ", redStimDistHeight=" + redStimDistHeight
				+ ", redStimDistDepth=" + redStimDistDepth + ", redInclAngle="
				+ redInclAngle + "]";
	}

	
	
}
