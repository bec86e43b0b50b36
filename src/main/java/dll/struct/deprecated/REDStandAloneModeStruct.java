package dll.struct.deprecated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class REDStandAloneModeStruct extends Structure {

	/*
	 * uint32_t stimX, stimY; // position of stimulator in a Virtual Screen Coordinate System 
	 * (VSCS), where origin is in the middle of the stimulator
	 * uint32_t stimHeightOverFloor
	 * uint32_t redHeightOverFloor; // position of RED camera in VSCS. Height
	 * uint32_t redStimDist; // distance from eye tracker to stim center
	 * uint32_t redInclAngle; // RED inclination angle, between Y and Z axes, at which user should tilt the camera in order to face 
	 *                        it to the stimulator
	 */
	
	protected List<?> getFieldOrder(){
		// JNA reads the fields in this order to build the native layout. Unlike
		// StandAloneModeGeometryStruct, there is no setupName.
		return Arrays.asList(new String[]{
				"stimX", 
				"stimY", 
				"stimHeightOverFloor", 
				"redHeightOverFloor",
				"redStimDist", 
				"redInclAngle"
		});
	}
	
	/**
	 * uint32_t fields are held in signed ints, so values from 2^31 up read back negative.
	 */
	public int stimX;
	public int stimY;
	public int stimHeightOverFloor;
	public int redHeightOverFloor;
	public int redStimDist;
	public int redInclAngle;

	public REDStandAloneModeStruct(){
		super();
	}

	public REDStandAloneModeStruct(int stimX, int stimY,
			int stimHeightOverFloor, int redHeightOverFloor, int redStimDist,
			int redInclAngle) {
		super();
		this.stimX = stimX;
		this.stimY = stimY;
		this.stimHeightOverFloor = stimHeightOverFloor;
		this.redHeightOverFloor = redHeightOverFloor;
		this.redStimDist = redStimDist;
		this.redInclAngle = redInclAngle;
	}

	/**
	 * Uses existing native memory instead of allocating a new block.
	 */
	public REDStandAloneModeStruct(Pointer memory){
		super(memory);
	}

	/**
	 * In native calls, ByReference passes a pointer and ByValue copies the struct.
	 */
	public static class ByReference extends REDStandAloneModeStruct implements Structure.ByReference{}

	public static class ByValue extends REDStandAloneModeStruct implements Structure.ByValue{}

	@Override
	public String toString() {
		return "REDStandAloneModeStruct [stimX=" + stimX + ", stimY=" + stimY
				+ ", stimHeightOverFloor=" + stimHeightOverFloor
				+ ", redHeightOverFloor=" + redHeightOverFloor
				+ ", redStimDist=" + redStimDist + ", redInclAngle="
				+ redInclAngle + "]";
	}

}
