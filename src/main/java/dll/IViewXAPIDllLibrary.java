/*
 * Declares the native functions of the iViewX API as a JNA interface: IViewXAPI.getDllInstance
 * loads iViewXAPI.dll or iViewXAPI64.dll and returns a proxy implementing it, and each call on
 * that proxy invokes the native export of the same name. Every method returns an int status, which
 * is read against the codes in Statics. Strings and out-values pass through NIO buffers, records
 * through JNA Structure subclasses, and notifications through callback objects registered with the
 * iV_Set...Callback methods.
 */
package dll;

import com.sun.jna.Pointer;
import com.sun.jna.win32.StdCallLibrary;

import dll.callback.pDLLSetAOIHit;
import dll.callback.pDLLSetCalibrationPoint;
import dll.callback.pDLLSetEvent;
import dll.callback.pDLLSetEyeImage;
import dll.callback.pDLLSetSample;
import dll.callback.pDLLSetSceneVideo;
import dll.callback.pDLLSetTrackingMonitor;
import dll.struct.AOIStruct;
import dll.struct.AccuracyStruct;
import dll.struct.CalibrationPointStruct;
import dll.struct.CalibrationStruct;
import dll.struct.DateStruct;
import dll.struct.EventStruct;
import dll.struct.EventStruct32;
import dll.struct.ImageStruct;
import dll.struct.REDGeometryStruct;
import dll.struct.SampleStruct;
import dll.struct.SampleStruct32;
import dll.struct.SystemInfoStruct;
import dll.struct.TrackingStatusStruct;
import dll.struct.deprecated.MonitorAttachedGeometryStruct;
import dll.struct.deprecated.REDMonitorAttachedGeometryStruct;
import dll.struct.deprecated.REDStandAloneModeStruct;
import dll.struct.deprecated.StandAloneModeGeometryStruct;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.nio.LongBuffer;

/**
 * Java library to use the iViewX Application
 * 
 */
public interface IViewXAPIDllLibrary extends StdCallLibrary
{
	/**
	 * JNA binds each method to the native export whose name matches exactly, so renaming a method
	 * here breaks its binding. The lookup happens when the method is first invoked, so a missing
	 * export only fails when that method is called.
	 */
	int iV_AbortCalibration();
	int iV_AcceptCalibrationPoint();
	int iV_Calibrate();
	int iV_ChangeCalibrationPoint(int number, int positionX, int positionY);
	int iV_ClearAOI();
	int iV_ClearRecordingBuffer();
	int iV_ConfigureFilter(int filterId, int filterOption, Pointer parameter);
	/**
	 * Each ByteBuffer argument reaches the native side as a pointer to its bytes. Here two IP
	 * strings go in, each followed by its port: the first pair is for sending and the second is
	 * for receiving.
	 */
	int iV_Connect(ByteBuffer sendIp, int sendPort, ByteBuffer recieveIp, int recievePort);
	int iV_ConnectLocal();
	int iV_ContinueEyetracking();
	int iV_ContinueRecording(ByteBuffer message);
	int iV_DefineAOI(AOIStruct const_AOI);
	int iV_DefineAOIPort(int port);
	int iV_DeleteREDGeometry(ByteBuffer setupName);
	int iV_DisableAOI(ByteBuffer aoiName);
	int iV_DisableAOIGroup(ByteBuffer groupName);
	int iV_DisableGazeDataFilter();
	int iV_DisableProcessorHighPerformanceMode();
	int iV_Disconnect();
	int iV_EnableAOIGroup(ByteBuffer groupName);
	int iV_EnableGazeDataFilter();
	int iV_EnableProcessorHighPerformanceMode();
	/**
	 * Structure arguments are passed by reference. JNA writes the Java fields to native memory
	 * before the call and reads them back after it, so getters fill the passed object in place
	 * instead of returning a new one.
	 */
	int iV_GetAccuracy(AccuracyStruct accuracyData, int visualization);
	int iV_GetAccuracyImage(ImageStruct imageData);
	/**
	 * IntBuffer and LongBuffer parameters are out-values. The function writes through the pointer,
	 * so the buffer needs room for at least one element before the call.
	 */
	int iV_GetAOIOutputValue(IntBuffer aoiOutput);
	int iV_GetCalibrationParameter(CalibrationStruct CalibrationStruct);
	int iV_GetCalibrationPoint(int number, CalibrationPointStruct calibrationPointData);
	int iV_GetCalibrationStatus(IntBuffer calibrationStatus);
	int iV_GetCurrentCalibrationPoint(CalibrationPointStruct calibrationPointData);
	int iV_GetCurrentREDGeometry(REDGeometryStruct activeREDSetup);
	int iV_GetCurrentTimestamp(LongBuffer timestamp);
	int iV_GetDeviceName(ByteBuffer deviceName);
	/**
	 * The 32-suffixed variants take their own struct types. Pass EventStruct32 to iV_GetEvent32
	 * and SampleStruct32 to iV_GetSample32 so the Java layout matches what each export writes.
	 */
	int iV_GetEvent(EventStruct eventDataStruct);
	int iV_GetEvent32(EventStruct32 eventDataStruct);
	int iV_GetEyeImage(ImageStruct imageData);
	int iV_GetFeatureKey(LongBuffer dataBuffer);
	int iV_GetGeometryProfiles(int requestNumber, ByteBuffer geometryProfiles);
	int iV_GetLicenseDueDate(DateStruct licenseData);
	int iV_GetREDGeometry(ByteBuffer setupName, REDGeometryStruct iVRS_REDGeometry);
	int iV_GetSample(SampleStruct sampleData);
	int iV_GetSample32(SampleStruct32 sampleDataStruct);
	int iV_GetSceneVideo(ImageStruct imageData);
	int iV_GetSerialNumber(ByteBuffer serialNumber);
	int iV_GetSystemInfo(SystemInfoStruct systemInfoData);
	int iV_GetTrackingMonitor(ImageStruct imageData);
	int iV_GetTrackingStatus(TrackingStatusStruct trackingStatus);
	int iV_GetUseCalibrationKeys(IntBuffer useCalibrationKeys);
	int iV_HideAccuracyMonitor();
	int iV_HideEyeImageMonitor();
	int iV_HideSceneVideoMonitor();
	int iV_HideTrackingMonitor();
	int iV_IsConnected();
	int iV_LoadCalibration(ByteBuffer calibrationName);
	int iV_Log(ByteBuffer note);
	int iV_PauseEyetracking();
	int iV_PauseRecording();
	int iV_Quit();
	int iV_ReleaseAOIPort();
	int iV_RemoveAOI(ByteBuffer aoiName);
	int iV_ResetCalibrationPoints();
	int iV_SaveCalibration(ByteBuffer CalibrationName);
	int iV_SaveData(ByteBuffer iVx_Filename, ByteBuffer iVx_Description, ByteBuffer iVx_User, int iViewXOverwrite);
	int iV_SendCommand(ByteBuffer command);
	int iV_SendImageMessage(ByteBuffer text);
	/**
	 * A JNA callback stays valid only while its Java object is strongly reachable. The caller must
	 * keep a reference for as long as the native side may still invoke it.
	 */
	int iV_SetAOIHitCallback(pDLLSetAOIHit callback);
	int iV_SetCalibrationCallback(pDLLSetCalibrationPoint callback);
	int iV_SetConnectionTimeout(int sendRetryAttempts);
	int iV_SelectREDGeometry(ByteBuffer setupName);
	int iV_SetEventCallback(pDLLSetEvent callback);
	int iV_SetEventDetectionParameter(int parameter, int value);
	int iV_SetEyeImageCallback(pDLLSetEyeImage callback);
	/**
	 * This is the only String parameter in the interface. JNA converts it to a native char array
	 * for the call, while the ByteBuffer parameters must be encoded by the caller.
	 */
	int iV_SetLicense(String licenseKey);
	int iV_SetLogger(int iVx_loglevel, ByteBuffer iVx_filename);
	int iV_SetResolution(int width, int height);
	int iV_SetSampleCallback(pDLLSetSample callback);
	int iV_SetSceneVideoCallback(pDLLSetSceneVideo callback);
	int iV_SetTrackingMonitorCallback(pDLLSetTrackingMonitor callback);
	int iV_SetTrackingParameter(int deviceID, int parameter, int value);
	int iV_SetupCalibration(CalibrationStruct CalibrationStruct);
	int iV_SetUseCalibrationKeys(int useKeys);
	int iV_SetREDGeometry(REDGeometryStruct iVRS_REDGeometry);
	int iV_ShowAccuracyMonitor();
	int iV_ShowEyeImageMonitor();
	int iV_ShowSceneVideoMonitor();
	int iV_ShowTrackingMonitor();
	int iV_Start(int coBrowsing);
	int iV_StartRecording();
	int iV_StopRecording();
	int iV_TestTTL(int microseconds);
	int iV_Validate();

	@Deprecated
	int iV_SetupMonitorAttachedGeometry(MonitorAttachedGeometryStruct iViewXMonitorAttachedStruct);

	@Deprecated
	int iV_SetupStandAloneMode(StandAloneModeGeometryStruct iViewXStandAloneStruct);

	@Deprecated
	int iV_SetupREDMonitorAttachedGeometry(REDMonitorAttachedGeometryStruct RedMonitorAttachedStruct);

	@Deprecated
	int iV_SetupREDStandAloneMode(REDStandAloneModeStruct RedStandAloneStruct);

	@Deprecated
	int iV_GetMonitorAttachedGeometry(ByteBuffer setupName, MonitorAttachedGeometryStruct iVRS_MonitorAttachedGeometry);

	@Deprecated
	int iV_SetGeometryProfile(ByteBuffer setupName);

	@Deprecated
	int iV_DeleteMonitorAttachedGeometry(ByteBuffer setupName);

	@Deprecated
	int iV_DeleteStandAloneGeometry(ByteBuffer setupName);
}
