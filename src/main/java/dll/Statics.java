/*
 * Collects the int constants exchanged with the functions in IViewXAPIDllLibrary: the status codes
 * they return, the log levels passed to iV_SetLogger, and the eye and parameter selectors passed
 * to iV_SetTrackingParameter. The values must match those the native library uses, so they cannot
 * be renumbered or reordered.
 */
package dll;

/**
 * The Statics class contains constant values for functions of the iViewXAPI dll
 * 
 *
 */

public class Statics
{
	/****************************************************
	 * [iViewXAPIReturn]
	 ****************************************************/
	public static final int RET_SUCCESS = 1;
	/**
	 * Success is 1, not 0, so a result must be compared with RET_SUCCESS rather than tested
	 * against zero. The other RET_ codes below 100 are non-error outcomes.
	 */
	public static final int RET_NO_VALID_DATA = 2;
	public static final int RET_CALIBRATION_ABORTED = 3;
	public static final int RET_SERVER_IS_RUNNING = 4;
	public static final int RET_CALIBRATION_NOT_IN_PROGRESS = 5;

	/**
	 * The window codes sit in their own range, 11 and 12, apart from the other outcomes.
	 */
	public static final int RET_WINDOW_IS_OPEN = 11;
	public static final int RET_WINDOW_IS_CLOSED = 12;

	/**
	 * Error codes start at 100 and are grouped by tens or hundreds by area. For example, 111–113
	 * cover wrong arguments, 191–195 cover the data buffer, and 211–213 cover the camera.
	 */
	public static final int ERR_COULD_NOT_CONNECT = 100;
	public static final int ERR_NOT_CONNECTED = 101;
	public static final int ERR_NOT_CALIBRATED = 102;
	public static final int ERR_NOT_VALIDATED = 103;
	public static final int ERR_EYETRACKING_APPLICATION_NOT_RUNNING = 104;
	public static final int ERR_WRONG_COMMUNICATION_PARAMETER = 105;

	public static final int ERR_WRONG_DEVICE = 111;
	public static final int ERR_WRONG_PARAMETER = 112;
	public static final int ERR_WRONG_CALIBRATION_METHOD = 113;

	public static final int ERR_BIND_SOCKET = 123;
	public static final int ERR_DELETE_SOCKET = 124;

	public static final int ERR_NO_RESPONSE_FROM_IVIEWX = 131;
	public static final int ERR_WRONG_IVIEWX_VERSION = 133;

	public static final int ERR_ACCESS_TO_FILE = 171;

	public static final int ERR_EMPTY_DATA_BUFFER = 191;
	public static final int ERR_RECORDING_DATA_BUFFER = 192;
	public static final int ERR_FULL_DATA_BUFFER = 193;
	public static final int ERR_IVIEWX_IS_NOT_READY = 194;
	public static final int ERR_PAUSED_DATA_BUFFER = 195;

	public static final int ERR_IVIEWX_NOT_FOUND = 201;

	public static final int ERR_CAMERA_NOT_FOUND = 211;
	public static final int ERR_WRONG_CAMERA = 212;
	public static final int ERR_WRONG_CAMERA_PORT = 213;

	public static final int ERR_COULD_NOT_OPEN_PORT = 220;
	public static final int ERR_COULD_NOT_CLOSE_PORT = 221;
	public static final int ERR_AOI_ACCESS = 222;

	public static final int ERR_FEATURE_NOT_LICENSED = 250;

	public static final int ERR_INITIALIZATION = 400;

	/****************************************************
	 * [iV_SetLogger - logLevel]
	 ****************************************************/
	public static final int LOG_LEVEL_BUG = 1;
	/**
	 * Each level is a distinct power of two, so each occupies its own bit. Combining them, as in
	 * LOG_LEVEL_BUG | LOG_LEVEL_iV_FCT, gives 3 without clashing.
	 */
	public static final int LOG_LEVEL_iV_FCT = 2;
	public static final int LOG_LEVEL_ALL_FCT = 4;
	public static final int LOG_LEVEL_IV_COMMAND = 8;
	public static final int LOG_LEVEL_RECV_IV_COMMAND = 16;

	/****************************************************
	 * [iV_SetTrackingParameter - param]
	 ****************************************************/
	// ET
	public static final int ET_PARAM_EYE_LEFT = 0;
	/**
	 * The eye selectors (0–2) reuse the numbers of the parameter selectors below (0–6), so a bare
	 * 0 could mean either ET_PARAM_EYE_LEFT or ET_PARAM_PUPIL_THRESHOLD. Use the named constant to
	 * keep the meaning visible.
	 */
	public static final int ET_PARAM_EYE_RIGHT = 1;
	public static final int ET_PARAM_EYE_BOTH = 2;
	public static final int ET_PARAM_PUPIL_THRESHOLD = 0;
	public static final int ET_PARAM_REFLEX_THRESHOLD = 1;
	public static final int ET_PARAM_SHOW_AOI = 2;
	public static final int ET_PARAM_SHOW_CONTOUR = 3;
	public static final int ET_PARAM_SHOW_PUPIL = 4;
	public static final int ET_PARAM_SHOW_REFLEX = 5;
	public static final int ET_PARAM_DYNAMIC_THRESHOLD = 6;

	// EDT
	public static final int ET_PARAM_PUPIL_AREA = 11;
	/**
	 * The EDT parameters continue at 11–15, clear of the 0–6 range above.
	 */
	public static final int ET_PARAM_PUPIL_PERIMETER = 12;
	public static final int ET_PARAM_PUPIL_DENSITY = 13;
	public static final int ET_PARAM_REFLEX_PERIMETER = 14;
	public static final int ET_PARAM_REFLEX_PUPIL_DISTANCE = 15;

	// iView X System
	public static final int ET_PARAM_MONOCULAR = 16;
	/**
	 * The system mode values continue at 16–18 right after the EDT range, so no two parameter
	 * selectors share a number.
	 */
	public static final int ET_PARAM_SMARTBINOCULAR = 17;
	public static final int ET_PARAM_BINOCULAR = 18;

}
