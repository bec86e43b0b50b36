package dll.struct.deprecated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class StandAloneModeGeometryStruct extends Structure {

	/*
	 * byte setupName[MAX_SETUP_NAME_LENGTH];
	 * uint32_t stimX, stimY; // position of stimulator in a Virtual Screen Coordinate System 
	 * (VSCS), where origin is in the middle of the stimulator
	 * uint32_t stimHeightOverFloor
	 * uint32_t redHeightOverFloor; // position of RED camera in VSCS. Height
	 * uint32_t redStimDist; // distance from eye tracker to stim center
	 * uint32_t redInclAngle; // RED inclination angle, between Y and Z axes, at which user should tilt the camera in order to face 
	 *                        it to the stimulator
	 */
	
	protected List<?> getFieldOrder(){
		// This order defines the native layout. setupName comes first, before the geometry fields.
		return Arrays.asList(new String[]{
				"setupName", 
				"stimX", 
				"stimY", 
				"stimHeightOverFloor", 
				"redHeightOverFloor",
				"redStimDist", 
				"redInclAngle"
		});
	}
	
	/**
	 * JNA sizes the struct from this array's length, so the 256 bytes are part of the layout.
	 */
	public byte[] setupName = new byte[256];
	/**
	 * uint32_t values of 2^31 or more read back as negative ints.
	 */
	public int stimX;
	public int stimY;
	public int stimHeightOverFloor;
	public int redHeightOverFloor;
	public int redStimDist;
	public int redInclAngle;

	public StandAloneModeGeometryStruct(){
		super();
	}

	public StandAloneModeGeometryStruct(final byte[] setupName, int stimX,
			int stimY, int stimHeightOverFloor, int redHeightOverFloor,
			int redStimDist, int redInclAngle) {
		super();
		// Rejects any length that would change the struct size. A null array throws
		// NullPointerException.
		if(setupName.length != this.setupName.length){
			throw new IllegalArgumentException("Wrong array size !");
		}
		// Stores the caller's array, not a copy, so later writes to it alter this struct.
		this.setupName = setupName;
		this.stimX = stimX;
		this.stimY = stimY;
		this.stimHeightOverFloor = stimHeightOverFloor;
		this.redHeightOverFloor = redHeightOverFloor;
		this.redStimDist = redStimDist;
		this.redInclAngle = redInclAngle;
	}

	public StandAloneModeGeometryStruct(Pointer memory){
		super(memory);
	}

	public static class ByReference extends StandAloneModeGeometryStruct implements Structure.ByReference{}

	public static class ByValue extends StandAloneModeGeometryStruct implements Structure.ByValue{}

	@Override
	public String toString() {
		return "StandAloneModeGeometryStruct [setupName="
				+ Arrays.toString(setupName) + ", stimX=" + stimX + ", stimY="
				+ stimY + ", stimHeightOverFloor=" + stimHeightOverFloor
				+ ", redHeightOverFloor=" + redHeightOverFloor
				+ ", redStimDist=" + redStimDist + ", redInclAngle="
				+ redInclAngle + "]";
	}

}
