/*
 * Stand-in of the eye tracker's native API library (iViewXAPI64.dll), for machines where that
 * library, its server and the device do not exist. It is not the tracker's library: it exports
 * each iV_* call that dll.IViewXAPIDllLibrary binds, keeps what it is told in memory, simulates
 * one person looking at the stimulus screen, and answers with the codes of dll.Statics. It opens
 * no socket and draws no window. The Maven build compiles it into target/libiViewXAPI64.dll.so.
 */
#include <arpa/inet.h>
#include <math.h>
#include <stddef.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>
#include <unistd.h>

/* codes of dll.Statics */
enum {
    RET_SUCCESS = 1, RET_NO_VALID_DATA = 2, RET_SERVER_IS_RUNNING = 4,
    RET_CALIBRATION_NOT_IN_PROGRESS = 5, RET_WINDOW_IS_OPEN = 11, RET_WINDOW_IS_CLOSED = 12,
    ERR_NOT_CONNECTED = 101, ERR_NOT_CALIBRATED = 102, ERR_NOT_VALIDATED = 103,
    ERR_WRONG_COMMUNICATION_PARAMETER = 105, ERR_WRONG_PARAMETER = 112,
    ERR_WRONG_CALIBRATION_METHOD = 113, ERR_ACCESS_TO_FILE = 171, ERR_EMPTY_DATA_BUFFER = 191,
    ERR_RECORDING_DATA_BUFFER = 192, ERR_COULD_NOT_OPEN_PORT = 220, ERR_COULD_NOT_CLOSE_PORT = 221,
    ERR_FEATURE_NOT_LICENSED = 250
};
/* dll.enumerator.CalibrationStatusEnum, REDGeometryEnum, FilterType, FilterAction */
enum { CALIBRATIONUNKNOWN, CALIBRATIONINVALID, CALIBRATIONVALID, CALIBRATIONINPROGRESS };
enum { MONITORINTEGRATED, STANDALONE };
enum { FILTER_AVERAGE = 0, FILTER_QUERY = 0, FILTER_SET = 1 };

#define NAME_LENGTH 256
#define MAX_POINTS 13

/* the structs of dll.struct, laid out as their getFieldOrder */
typedef struct { double deviationLX, deviationLY, deviationRX, deviationRY; } AccuracyStruct;
typedef struct { int day, month, year; } DateStruct;
typedef struct {
    int samplerate, iV_MajorVersion, iV_MinorVersion, iV_Buildnumber;
    int API_MajorVersion, API_MinorVersion, API_Buildnumber, iV_ETDevice;
} SystemInfoStruct;
typedef struct { double gazeX, gazeY, diam, eyePositionX, eyePositionY, eyePositionZ; } EyeDataStruct;
typedef struct { long long timestamp; EyeDataStruct leftEye, rightEye; int planeNumber; } SampleStruct;
typedef struct { double timestamp; EyeDataStruct leftEye, rightEye; int planeNumber; } SampleStruct32;
typedef struct {
    char eventType, eye;
    long long startTime, endTime, duration;
    double positionX, positionY;
} EventStruct;
typedef struct {
    double startTime, endTime, duration, positionX, positionY;
    char eventType, eye;
} EventStruct32;
typedef struct {
    int validity;
    double relativePositionX, relativePositionY, relativePositionZ;
    double positionRatingX, positionRatingY, positionRatingZ;
} EyePositionStruct;
typedef struct { long long timestamp; EyePositionStruct leftEye, rightEye, total; } TrackingStatusStruct;
typedef struct { int imageHeight, imageWidth, imageSize; char *imageBuffer; } ImageStruct;
typedef struct {
    int method, visualization, displayDevice, speed, autoAccept, foregroundBrightness;
    int backgroundBrightness, targetShape, targetSize;
    char targetFilename[NAME_LENGTH];
} CalibrationStruct;
typedef struct { int number, positionX, positionY; } CalibrationPointStruct;
typedef struct { int x1, x2, y1, y2; } AOIRectangleStruct;
typedef struct {
    int enabled;
    char aoiName[NAME_LENGTH], aoiGroup[NAME_LENGTH];
    AOIRectangleStruct position;
    int fixationHit, outputValue;
    char outputMessage[NAME_LENGTH];
    char eye;
} AOIStruct;
typedef struct {
    int redGeometry, monitorSize;
    char setupName[NAME_LENGTH];
    int stimX, stimY, stimHeightOverFloor, redHeightOverFloor, redStimDist, redInclAngle;
    int redStimDistHeight, redStimDistDepth;
} REDGeometryStruct;
typedef struct {
    int stimX, stimY, redStimDistHeight, redStimDistDepth, redInclAngle;
} REDMonitorAttachedGeometryStruct;
typedef struct {
    int stimX, stimY, stimHeightOverFloor, redHeightOverFloor, redStimDist, redInclAngle;
} REDStandAloneModeStruct;
/* the deprecated named structs: a setup name, then the fields of the unnamed ones */
typedef struct {
    char setupName[NAME_LENGTH];
    REDMonitorAttachedGeometryStruct geometry;
} MonitorAttachedGeometryStruct;
typedef struct {
    char setupName[NAME_LENGTH];
    REDStandAloneModeStruct geometry;
} StandAloneModeGeometryStruct;

/* the stand-in device's own constants */
enum { SAMPLE_RATE = 60, DEVICE_RED = 1, DEFAULT_WIDTH = 1280, DEFAULT_HEIGHT = 1024 };
static const int SERVER_VERSION[3] = { 2, 1, 7 }, LIBRARY_VERSION[3] = { 1, 0, 3 };
static const char DEVICE_NAME[] = "Stand-in eye tracker", SERIAL_NUMBER[] = "SI-000042";
static const double PIXELS_PER_DEGREE = 40.0;
/* the simulated person, left eye first: where each eye's gaze lands off the target, in pixels,
 * the pupil diameters and the eye positions in mm */
static const double GAZE_OFFSET[2][2] = { { 12.0, -8.0 }, { -9.0, 15.0 } };
static const double PUPIL_DIAMETER[2] = { 3.9, 3.6 };
static const double EYE_POSITION[2][3] = { { -31.0, 12.0, 612.0 }, { 33.0, 10.0, 605.0 } };
/* the tracking range: its centre and half its extent, in mm */
static const double RANGE_CENTRE[3] = { 0.0, 0.0, 600.0 }, RANGE_HALF[3] = { 200.0, 150.0, 150.0 };
/* each calibration point's place on the screen, as a share of its width and height */
static const double POINT_LAYOUT[MAX_POINTS][2] = {
    { .5, .5 }, { .1, .1 }, { .9, .1 }, { .1, .9 }, { .9, .9 }, { .1, .5 }, { .5, .1 },
    { .9, .5 }, { .5, .9 }, { .3, .3 }, { .7, .3 }, { .3, .7 }, { .7, .7 }
};
static char pixels[640 * 480];

typedef struct { long long timestamp; char *text; } Message;
typedef struct {
    char name[NAME_LENGTH];
    CalibrationStruct setup;
    CalibrationPointStruct points[MAX_POINTS];
} SavedCalibration;

static int connected, server_started, connection_timeout;
static FILE *log_file;
static int screen_width = DEFAULT_WIDTH, screen_height = DEFAULT_HEIGHT;
static double target_x, target_y;
static long long target_since;
static CalibrationStruct setup = { 5 };
static CalibrationPointStruct points[MAX_POINTS];
static int calibration_status = CALIBRATIONUNKNOWN, current_point, use_calibration_keys;
static SavedCalibration *saved;
static int saved_count;
static int validated;
static AccuracyStruct accuracy;
static int windows[4];
static int tracking_paused, filter_on;
static int recording, recorded;
static Message *messages;
static int message_count;
static AOIStruct *aois;
static int aoi_count, aoi_port_open;
static REDGeometryStruct *profiles;
static int profile_count;
static REDGeometryStruct current_geometry = { MONITORINTEGRATED, 22, "default" };

#define NEED_CONNECTION() do { if (!connected) return ERR_NOT_CONNECTED; } while (0)
#define NEED_DATA() do { NEED_CONNECTION(); if (tracking_paused) return RET_NO_VALID_DATA; } while (0)

static long long now(void)
{
    struct timespec time;
    clock_gettime(CLOCK_MONOTONIC, &time);
    return time.tv_sec * 1000000LL + time.tv_nsec / 1000;
}

/* index of the item of that name in a list, or -1 */
static int find(const void *items, int count, size_t size, size_t name_offset, const char *name)
{
    for (int i = 0; i < count; i++)
        if (!strncmp((const char *) items + i * size + name_offset, name, NAME_LENGTH))
            return i;
    return -1;
}

/* index of the item of that name in a list, appending a slot for it when there is none */
static int slot(void **items, int *count, size_t size, size_t name_offset, const char *name)
{
    int i = find(*items, *count, size, name_offset, name);
    if (i >= 0)
        return i;
    *items = realloc(*items, (*count + 1) * size);
    return (*count)++;
}

static void remove_at(void *items, int *count, size_t size, int i)
{
    memmove((char *) items + i * size, (char *) items + (i + 1) * size, (--*count - i) * size);
}

/* the person's target changes */
static void look_at(double x, double y)
{
    target_x = x;
    target_y = y;
    target_since = now();
}

static void look_at_centre(void)
{
    look_at(screen_width / 2.0, screen_height / 2.0);
}

static void look_at_point(int i)
{
    look_at(points[i].positionX, points[i].positionY);
}

static void eye_data(int eye, EyeDataStruct *data)
{
    data->gazeX = target_x + GAZE_OFFSET[eye][0];
    data->gazeY = target_y + GAZE_OFFSET[eye][1];
    data->diam = PUPIL_DIAMETER[eye];
    data->eyePositionX = EYE_POSITION[eye][0];
    data->eyePositionY = EYE_POSITION[eye][1];
    data->eyePositionZ = EYE_POSITION[eye][2];
}

/* the mean of both eyes' gaze */
static void gaze_point(double *x, double *y)
{
    EyeDataStruct left, right;
    eye_data(0, &left);
    eye_data(1, &right);
    *x = (left.gazeX + right.gazeX) / 2;
    *y = (left.gazeY + right.gazeY) / 2;
}

static void lay_out_points(void)
{
    for (int i = 0; i < MAX_POINTS; i++) {
        points[i].number = i + 1;
        points[i].positionX = (int) (POINT_LAYOUT[i][0] * screen_width);
        points[i].positionY = (int) (POINT_LAYOUT[i][1] * screen_height);
    }
}

__attribute__((constructor)) static void start(void)
{
    lay_out_points();
    look_at_centre();
}

/* connection */

static int valid_address(const char *ip, int port)
{
    struct in_addr address;
    return inet_pton(AF_INET, ip, &address) == 1 && port >= 1 && port <= 65535;
}

int iV_Connect(char *sendIp, int sendPort, char *receiveIp, int receivePort)
{
    if (!valid_address(sendIp, sendPort) || !valid_address(receiveIp, receivePort))
        return ERR_WRONG_COMMUNICATION_PARAMETER;
    connected = 1;
    look_at_centre();
    return RET_SUCCESS;
}

int iV_ConnectLocal(void)
{
    connected = 1;
    look_at_centre();
    return RET_SUCCESS;
}

int iV_Disconnect(void)
{
    connected = 0;
    return RET_SUCCESS;
}

int iV_IsConnected(void)
{
    return connected ? RET_SUCCESS : ERR_NOT_CONNECTED;
}

int iV_SetConnectionTimeout(int sendRetryAttempts)
{
    connection_timeout = sendRetryAttempts;
    return RET_SUCCESS;
}

int iV_Start(int coBrowsing)
{
    if (server_started)
        return RET_SERVER_IS_RUNNING;
    server_started = 1;
    return RET_SUCCESS;
}

int iV_Quit(void)
{
    connected = 0;
    server_started = 0;
    return RET_SUCCESS;
}

/* system, licence, logging, callbacks */

int iV_GetSystemInfo(SystemInfoStruct *info)
{
    NEED_CONNECTION();
    *info = (SystemInfoStruct) { SAMPLE_RATE, SERVER_VERSION[0], SERVER_VERSION[1], SERVER_VERSION[2],
        LIBRARY_VERSION[0], LIBRARY_VERSION[1], LIBRARY_VERSION[2], DEVICE_RED };
    return RET_SUCCESS;
}

int iV_GetDeviceName(char *deviceName)
{
    NEED_CONNECTION();
    snprintf(deviceName, 64, "%s", DEVICE_NAME);
    return RET_SUCCESS;
}

int iV_GetSerialNumber(char *serialNumber)
{
    NEED_CONNECTION();
    snprintf(serialNumber, 64, "%s", SERIAL_NUMBER);
    return RET_SUCCESS;
}

int iV_GetCurrentTimestamp(long long *timestamp)
{
    NEED_CONNECTION();
    *timestamp = now();
    return RET_SUCCESS;
}

/* the licence check: the stand-in knows no valid key */
int iV_SetLicense(const char *licenseKey)
{
    return ERR_WRONG_PARAMETER;
}

int iV_GetLicenseDueDate(DateStruct *licenseData)
{
    return ERR_FEATURE_NOT_LICENSED;
}

int iV_GetFeatureKey(long long *dataBuffer)
{
    return ERR_FEATURE_NOT_LICENSED;
}

int iV_SetLogger(int logLevel, char *filename)
{
    FILE *file = fopen(filename, "a");
    if (!file)
        return ERR_ACCESS_TO_FILE;
    if (log_file)
        fclose(log_file);
    log_file = file;
    return RET_SUCCESS;
}

int iV_Log(char *note)
{
    if (!log_file)
        return ERR_ACCESS_TO_FILE;
    fprintf(log_file, "%s\n", note);
    fflush(log_file);
    return RET_SUCCESS;
}

int iV_SetAOIHitCallback(void *callback) { return RET_SUCCESS; }
int iV_SetCalibrationCallback(void *callback) { return RET_SUCCESS; }
int iV_SetEventCallback(void *callback) { return RET_SUCCESS; }
int iV_SetEyeImageCallback(void *callback) { return RET_SUCCESS; }
int iV_SetSampleCallback(void *callback) { return RET_SUCCESS; }
int iV_SetSceneVideoCallback(void *callback) { return RET_SUCCESS; }
int iV_SetTrackingMonitorCallback(void *callback) { return RET_SUCCESS; }

/* screen, calibration, validation */

int iV_SetResolution(int width, int height)
{
    NEED_CONNECTION();
    screen_width = width;
    screen_height = height;
    if (calibration_status != CALIBRATIONINPROGRESS)
        look_at_centre();
    return RET_SUCCESS;
}

int iV_SetupCalibration(CalibrationStruct *calibration)
{
    NEED_CONNECTION();
    switch (calibration->method) {
    case 1: case 2: case 5: case 9: case 13:
        setup = *calibration;
        lay_out_points();
        return RET_SUCCESS;
    default:
        return ERR_WRONG_CALIBRATION_METHOD;
    }
}

int iV_GetCalibrationParameter(CalibrationStruct *calibration)
{
    NEED_CONNECTION();
    *calibration = setup;
    return RET_SUCCESS;
}

int iV_ChangeCalibrationPoint(int number, int positionX, int positionY)
{
    NEED_CONNECTION();
    if (number < 1 || number > setup.method)
        return ERR_WRONG_PARAMETER;
    points[number - 1].positionX = positionX;
    points[number - 1].positionY = positionY;
    return RET_SUCCESS;
}

int iV_GetCalibrationPoint(int number, CalibrationPointStruct *point)
{
    NEED_CONNECTION();
    if (number < 1 || number > setup.method)
        return ERR_WRONG_PARAMETER;
    *point = points[number - 1];
    return RET_SUCCESS;
}

int iV_ResetCalibrationPoints(void)
{
    NEED_CONNECTION();
    lay_out_points();
    return RET_SUCCESS;
}

int iV_AcceptCalibrationPoint(void)
{
    NEED_CONNECTION();
    if (calibration_status != CALIBRATIONINPROGRESS)
        return RET_CALIBRATION_NOT_IN_PROGRESS;
    if (++current_point < setup.method) {
        look_at_point(current_point);
    } else {
        calibration_status = CALIBRATIONVALID;
        look_at_centre();
    }
    return RET_SUCCESS;
}

int iV_Calibrate(void)
{
    NEED_CONNECTION();
    calibration_status = CALIBRATIONINPROGRESS;
    validated = 0;
    current_point = 0;
    look_at_point(0);
    while (setup.autoAccept && calibration_status == CALIBRATIONINPROGRESS)
        iV_AcceptCalibrationPoint();
    return RET_SUCCESS;
}

int iV_GetCurrentCalibrationPoint(CalibrationPointStruct *point)
{
    NEED_CONNECTION();
    if (calibration_status != CALIBRATIONINPROGRESS)
        return RET_CALIBRATION_NOT_IN_PROGRESS;
    *point = points[current_point];
    return RET_SUCCESS;
}

int iV_AbortCalibration(void)
{
    NEED_CONNECTION();
    if (calibration_status != CALIBRATIONINPROGRESS)
        return RET_CALIBRATION_NOT_IN_PROGRESS;
    calibration_status = CALIBRATIONINVALID;
    look_at_centre();
    return RET_SUCCESS;
}

int iV_GetCalibrationStatus(int *calibrationStatus)
{
    NEED_CONNECTION();
    *calibrationStatus = calibration_status;
    return RET_SUCCESS;
}

int iV_SetUseCalibrationKeys(int useKeys)
{
    NEED_CONNECTION();
    use_calibration_keys = useKeys;
    return RET_SUCCESS;
}

int iV_GetUseCalibrationKeys(int *useCalibrationKeys)
{
    NEED_CONNECTION();
    *useCalibrationKeys = use_calibration_keys;
    return RET_SUCCESS;
}

int iV_SaveCalibration(char *calibrationName)
{
    NEED_CONNECTION();
    if (calibration_status != CALIBRATIONVALID)
        return ERR_NOT_CALIBRATED;
    int i = slot((void **) &saved, &saved_count, sizeof *saved, offsetof(SavedCalibration, name),
                 calibrationName);
    snprintf(saved[i].name, NAME_LENGTH, "%s", calibrationName);
    saved[i].setup = setup;
    memcpy(saved[i].points, points, sizeof points);
    return RET_SUCCESS;
}

int iV_LoadCalibration(char *calibrationName)
{
    NEED_CONNECTION();
    int i = find(saved, saved_count, sizeof *saved, offsetof(SavedCalibration, name), calibrationName);
    if (i < 0)
        return ERR_WRONG_PARAMETER;
    setup = saved[i].setup;
    memcpy(points, saved[i].points, sizeof points);
    calibration_status = CALIBRATIONVALID;
    return RET_SUCCESS;
}

/* shows each calibration point once and measures how far each eye's gaze lands from it */
int iV_Validate(void)
{
    double deviation[2][2] = { { 0 } };
    EyeDataStruct eyes[2];
    NEED_CONNECTION();
    if (calibration_status != CALIBRATIONVALID)
        return ERR_NOT_CALIBRATED;
    for (int i = 0; i < setup.method; i++) {
        look_at_point(i);
        for (int eye = 0; eye < 2; eye++) {
            eye_data(eye, &eyes[eye]);
            deviation[eye][0] += fabs(eyes[eye].gazeX - points[i].positionX);
            deviation[eye][1] += fabs(eyes[eye].gazeY - points[i].positionY);
        }
    }
    look_at_centre();
    double scale = setup.method * PIXELS_PER_DEGREE;
    accuracy = (AccuracyStruct) { deviation[0][0] / scale, deviation[0][1] / scale,
        deviation[1][0] / scale, deviation[1][1] / scale };
    validated = 1;
    return RET_SUCCESS;
}

int iV_GetAccuracy(AccuracyStruct *accuracyData, int visualization)
{
    NEED_CONNECTION();
    if (!validated)
        return ERR_NOT_VALIDATED;
    *accuracyData = accuracy;
    return RET_SUCCESS;
}

/* an image of the stand-in's own: blank 8-bit grey */
static int image(ImageStruct *image, int width, int height)
{
    NEED_CONNECTION();
    *image = (ImageStruct) { height, width, width * height, pixels };
    return RET_SUCCESS;
}

int iV_GetAccuracyImage(ImageStruct *imageData)
{
    NEED_CONNECTION();
    if (!validated)
        return ERR_NOT_VALIDATED;
    return image(imageData, 480, 360);
}

/* showing a shown window or hiding a hidden one changes nothing */
static int window(int *open, int show)
{
    NEED_CONNECTION();
    if (*open == show)
        return show ? RET_WINDOW_IS_OPEN : RET_WINDOW_IS_CLOSED;
    *open = show;
    return RET_SUCCESS;
}

int iV_ShowAccuracyMonitor(void) { return window(&windows[0], 1); }
int iV_HideAccuracyMonitor(void) { return window(&windows[0], 0); }
int iV_ShowEyeImageMonitor(void) { return window(&windows[1], 1); }
int iV_HideEyeImageMonitor(void) { return window(&windows[1], 0); }
int iV_ShowSceneVideoMonitor(void) { return window(&windows[2], 1); }
int iV_HideSceneVideoMonitor(void) { return window(&windows[2], 0); }
int iV_ShowTrackingMonitor(void) { return window(&windows[3], 1); }
int iV_HideTrackingMonitor(void) { return window(&windows[3], 0); }

/* samples, events, tracking status, images */

int iV_GetSample(SampleStruct *sample)
{
    NEED_DATA();
    sample->timestamp = now();
    eye_data(0, &sample->leftEye);
    eye_data(1, &sample->rightEye);
    sample->planeNumber = 2;
    return RET_SUCCESS;
}

int iV_GetSample32(SampleStruct32 *sample32)
{
    SampleStruct sample;
    int result = iV_GetSample(&sample);
    if (result != RET_SUCCESS)
        return result;
    *sample32 = (SampleStruct32) { sample.timestamp, sample.leftEye, sample.rightEye, sample.planeNumber };
    return RET_SUCCESS;
}

/* the fixation on the current target */
int iV_GetEvent(EventStruct *event)
{
    NEED_DATA();
    event->eventType = 'F';
    event->eye = 3;
    event->startTime = target_since;
    event->endTime = now();
    event->duration = event->endTime - event->startTime;
    gaze_point(&event->positionX, &event->positionY);
    return RET_SUCCESS;
}

int iV_GetEvent32(EventStruct32 *event32)
{
    EventStruct event;
    int result = iV_GetEvent(&event);
    if (result != RET_SUCCESS)
        return result;
    *event32 = (EventStruct32) { event.startTime, event.endTime, event.duration, event.positionX,
        event.positionY, event.eventType, event.eye };
    return RET_SUCCESS;
}

int iV_SetEventDetectionParameter(int parameter, int value)
{
    NEED_CONNECTION();
    return RET_SUCCESS;
}

/* an eye's place in the tracking range: relative from 0 to 1, rated from -1 to 1, centre 0 */
static void eye_position(int eye, EyePositionStruct *position)
{
    double rating[3];
    for (int axis = 0; axis < 3; axis++)
        rating[axis] = (EYE_POSITION[eye][axis] - RANGE_CENTRE[axis]) / RANGE_HALF[axis];
    *position = (EyePositionStruct) { 1, (1 + rating[0]) / 2, (1 + rating[1]) / 2, (1 + rating[2]) / 2,
        rating[0], rating[1], rating[2] };
}

int iV_GetTrackingStatus(TrackingStatusStruct *status)
{
    EyePositionStruct *left = &status->leftEye, *right = &status->rightEye;
    NEED_DATA();
    status->timestamp = now();
    eye_position(0, left);
    eye_position(1, right);
    status->total = (EyePositionStruct) { (left->validity + right->validity) / 2,
        (left->relativePositionX + right->relativePositionX) / 2,
        (left->relativePositionY + right->relativePositionY) / 2,
        (left->relativePositionZ + right->relativePositionZ) / 2,
        (left->positionRatingX + right->positionRatingX) / 2,
        (left->positionRatingY + right->positionRatingY) / 2,
        (left->positionRatingZ + right->positionRatingZ) / 2 };
    return RET_SUCCESS;
}

int iV_GetEyeImage(ImageStruct *imageData) { return image(imageData, 320, 240); }
int iV_GetSceneVideo(ImageStruct *imageData) { return image(imageData, 640, 480); }
int iV_GetTrackingMonitor(ImageStruct *imageData) { return image(imageData, 400, 300); }

/* tracking control */

int iV_PauseEyetracking(void)
{
    NEED_CONNECTION();
    tracking_paused = 1;
    return RET_SUCCESS;
}

int iV_ContinueEyetracking(void)
{
    NEED_CONNECTION();
    tracking_paused = 0;
    return RET_SUCCESS;
}

int iV_ConfigureFilter(int filterId, int filterOption, void *parameter)
{
    NEED_CONNECTION();
    if (filterId != FILTER_AVERAGE || (filterOption != FILTER_QUERY && filterOption != FILTER_SET))
        return ERR_WRONG_PARAMETER;
    if (filterOption == FILTER_QUERY)
        *(int *) parameter = filter_on;
    else
        filter_on = *(int *) parameter;
    return RET_SUCCESS;
}

int iV_EnableGazeDataFilter(void)
{
    NEED_CONNECTION();
    filter_on = 1;
    return RET_SUCCESS;
}

int iV_DisableGazeDataFilter(void)
{
    NEED_CONNECTION();
    filter_on = 0;
    return RET_SUCCESS;
}

/* eye: one of ET_PARAM_EYE_*; parameter: one of the other ET_PARAM_* */
int iV_SetTrackingParameter(int deviceID, int parameter, int value)
{
    NEED_CONNECTION();
    if (deviceID < 0 || deviceID > 2
            || !((parameter >= 0 && parameter <= 6) || (parameter >= 11 && parameter <= 18)))
        return ERR_WRONG_PARAMETER;
    return RET_SUCCESS;
}

int iV_EnableProcessorHighPerformanceMode(void)
{
    NEED_CONNECTION();
    return RET_SUCCESS;
}

int iV_DisableProcessorHighPerformanceMode(void)
{
    NEED_CONNECTION();
    return RET_SUCCESS;
}

int iV_SendCommand(char *command)
{
    NEED_CONNECTION();
    return command[0] ? RET_SUCCESS : ERR_WRONG_PARAMETER;
}

/* recording */

int iV_StartRecording(void)
{
    NEED_CONNECTION();
    if (recording)
        return ERR_RECORDING_DATA_BUFFER;
    recording = recorded = 1;
    return RET_SUCCESS;
}

int iV_StopRecording(void)
{
    NEED_CONNECTION();
    if (!recording)
        return ERR_EMPTY_DATA_BUFFER;
    recording = 0;
    return RET_SUCCESS;
}

int iV_PauseRecording(void)
{
    NEED_CONNECTION();
    return recording ? RET_SUCCESS : ERR_EMPTY_DATA_BUFFER;
}

int iV_SendImageMessage(char *text)
{
    NEED_CONNECTION();
    if (!recording)
        return ERR_EMPTY_DATA_BUFFER;
    messages = realloc(messages, (message_count + 1) * sizeof *messages);
    messages[message_count++] = (Message) { now(), strdup(text) };
    return RET_SUCCESS;
}

int iV_ContinueRecording(char *message)
{
    return iV_SendImageMessage(message);
}

int iV_ClearRecordingBuffer(void)
{
    NEED_CONNECTION();
    if (recording)
        return ERR_RECORDING_DATA_BUFFER;
    while (message_count)
        free(messages[--message_count].text);
    recorded = 0;
    return RET_SUCCESS;
}

int iV_SaveData(char *filename, char *description, char *user, int overwrite)
{
    NEED_CONNECTION();
    if (recording)
        return ERR_RECORDING_DATA_BUFFER;
    if (!recorded)
        return ERR_EMPTY_DATA_BUFFER;
    FILE *file = !overwrite && access(filename, F_OK) == 0 ? NULL : fopen(filename, "w");
    if (!file)
        return ERR_ACCESS_TO_FILE;
    fprintf(file, "%s\n%s\n", description, user);
    for (int i = 0; i < message_count; i++)
        fprintf(file, "%lld %s\n", messages[i].timestamp, messages[i].text);
    fclose(file);
    return RET_SUCCESS;
}

/* areas of interest, TTL port */

int iV_DefineAOI(AOIStruct *aoi)
{
    NEED_CONNECTION();
    int i = slot((void **) &aois, &aoi_count, sizeof *aois, offsetof(AOIStruct, aoiName), aoi->aoiName);
    aois[i] = *aoi;
    return RET_SUCCESS;
}

static int enable_group(const char *group, int enabled)
{
    int found = 0;
    NEED_CONNECTION();
    for (int i = 0; i < aoi_count; i++)
        if (!strncmp(aois[i].aoiGroup, group, NAME_LENGTH)) {
            aois[i].enabled = enabled;
            found = 1;
        }
    return found ? RET_SUCCESS : ERR_WRONG_PARAMETER;
}

int iV_EnableAOIGroup(char *groupName) { return enable_group(groupName, 1); }
int iV_DisableAOIGroup(char *groupName) { return enable_group(groupName, 0); }

int iV_DisableAOI(char *aoiName)
{
    NEED_CONNECTION();
    int i = find(aois, aoi_count, sizeof *aois, offsetof(AOIStruct, aoiName), aoiName);
    if (i < 0)
        return ERR_WRONG_PARAMETER;
    aois[i].enabled = 0;
    return RET_SUCCESS;
}

int iV_RemoveAOI(char *aoiName)
{
    NEED_CONNECTION();
    int i = find(aois, aoi_count, sizeof *aois, offsetof(AOIStruct, aoiName), aoiName);
    if (i < 0)
        return ERR_WRONG_PARAMETER;
    remove_at(aois, &aoi_count, sizeof *aois, i);
    return RET_SUCCESS;
}

int iV_ClearAOI(void)
{
    NEED_CONNECTION();
    aoi_count = 0;
    return RET_SUCCESS;
}

/* the output value of the first enabled AOI holding the gaze point, else 0 */
int iV_GetAOIOutputValue(int *aoiOutput)
{
    double x, y;
    NEED_CONNECTION();
    gaze_point(&x, &y);
    *aoiOutput = 0;
    for (int i = 0; i < aoi_count; i++) {
        AOIRectangleStruct *r = &aois[i].position;
        if (aois[i].enabled && x >= r->x1 && x <= r->x2 && y >= r->y1 && y <= r->y2) {
            *aoiOutput = aois[i].outputValue;
            break;
        }
    }
    return RET_SUCCESS;
}

int iV_DefineAOIPort(int port)
{
    NEED_CONNECTION();
    aoi_port_open = 1;
    return RET_SUCCESS;
}

int iV_ReleaseAOIPort(void)
{
    NEED_CONNECTION();
    if (!aoi_port_open)
        return ERR_COULD_NOT_CLOSE_PORT;
    aoi_port_open = 0;
    return RET_SUCCESS;
}

int iV_TestTTL(int microseconds)
{
    NEED_CONNECTION();
    return aoi_port_open ? RET_SUCCESS : ERR_COULD_NOT_OPEN_PORT;
}

/* geometry profiles */

static int find_profile(const char *setupName)
{
    return find(profiles, profile_count, sizeof *profiles, offsetof(REDGeometryStruct, setupName), setupName);
}

static void keep_profile(const REDGeometryStruct *geometry)
{
    int i = slot((void **) &profiles, &profile_count, sizeof *profiles,
                 offsetof(REDGeometryStruct, setupName), geometry->setupName);
    profiles[i] = *geometry;
}

int iV_SetREDGeometry(REDGeometryStruct *geometry)
{
    NEED_CONNECTION();
    keep_profile(geometry);
    return RET_SUCCESS;
}

int iV_GetREDGeometry(char *setupName, REDGeometryStruct *geometry)
{
    NEED_CONNECTION();
    int i = find_profile(setupName);
    if (i < 0)
        return ERR_WRONG_PARAMETER;
    *geometry = profiles[i];
    return RET_SUCCESS;
}

int iV_SelectREDGeometry(char *setupName)
{
    NEED_CONNECTION();
    int i = find_profile(setupName);
    if (i < 0)
        return ERR_WRONG_PARAMETER;
    current_geometry = profiles[i];
    return RET_SUCCESS;
}

int iV_DeleteREDGeometry(char *setupName)
{
    NEED_CONNECTION();
    int i = find_profile(setupName);
    if (i < 0)
        return ERR_WRONG_PARAMETER;
    remove_at(profiles, &profile_count, sizeof *profiles, i);
    return RET_SUCCESS;
}

int iV_GetCurrentREDGeometry(REDGeometryStruct *geometry)
{
    NEED_CONNECTION();
    *geometry = current_geometry;
    return RET_SUCCESS;
}

/* the kept names joined by ';' */
int iV_GetGeometryProfiles(int size, char *geometryProfiles)
{
    NEED_CONNECTION();
    char *names = calloc(profile_count + 1, NAME_LENGTH + 1);
    for (int i = 0; i < profile_count; i++) {
        if (i)
            strcat(names, ";");
        strncat(names, profiles[i].setupName, NAME_LENGTH);
    }
    int fits = (int) strlen(names) < size;
    if (fits)
        strcpy(geometryProfiles, names);
    free(names);
    return fits ? RET_SUCCESS : ERR_WRONG_PARAMETER;
}

/* the deprecated geometry calls, on the same profiles */

static REDGeometryStruct monitor_attached(const REDMonitorAttachedGeometryStruct *setup)
{
    REDGeometryStruct geometry = { MONITORINTEGRATED };
    geometry.stimX = setup->stimX;
    geometry.stimY = setup->stimY;
    geometry.redStimDistHeight = setup->redStimDistHeight;
    geometry.redStimDistDepth = setup->redStimDistDepth;
    geometry.redInclAngle = setup->redInclAngle;
    return geometry;
}

static REDGeometryStruct stand_alone(const REDStandAloneModeStruct *setup)
{
    REDGeometryStruct geometry = { STANDALONE };
    geometry.stimX = setup->stimX;
    geometry.stimY = setup->stimY;
    geometry.stimHeightOverFloor = setup->stimHeightOverFloor;
    geometry.redHeightOverFloor = setup->redHeightOverFloor;
    geometry.redStimDist = setup->redStimDist;
    geometry.redInclAngle = setup->redInclAngle;
    return geometry;
}

int iV_SetupMonitorAttachedGeometry(MonitorAttachedGeometryStruct *setup)
{
    REDGeometryStruct geometry = monitor_attached(&setup->geometry);
    NEED_CONNECTION();
    memcpy(geometry.setupName, setup->setupName, NAME_LENGTH);
    keep_profile(&geometry);
    return RET_SUCCESS;
}

int iV_SetupStandAloneMode(StandAloneModeGeometryStruct *setup)
{
    REDGeometryStruct geometry = stand_alone(&setup->geometry);
    NEED_CONNECTION();
    memcpy(geometry.setupName, setup->setupName, NAME_LENGTH);
    keep_profile(&geometry);
    return RET_SUCCESS;
}

int iV_SetupREDMonitorAttachedGeometry(REDMonitorAttachedGeometryStruct *setup)
{
    NEED_CONNECTION();
    current_geometry = monitor_attached(setup);
    return RET_SUCCESS;
}

int iV_SetupREDStandAloneMode(REDStandAloneModeStruct *setup)
{
    NEED_CONNECTION();
    current_geometry = stand_alone(setup);
    return RET_SUCCESS;
}

int iV_GetMonitorAttachedGeometry(char *setupName, MonitorAttachedGeometryStruct *setup)
{
    NEED_CONNECTION();
    int i = find_profile(setupName);
    if (i < 0)
        return ERR_WRONG_PARAMETER;
    memcpy(setup->setupName, profiles[i].setupName, NAME_LENGTH);
    setup->geometry = (REDMonitorAttachedGeometryStruct) { profiles[i].stimX, profiles[i].stimY,
        profiles[i].redStimDistHeight, profiles[i].redStimDistDepth, profiles[i].redInclAngle };
    return RET_SUCCESS;
}

int iV_SetGeometryProfile(char *setupName) { return iV_SelectREDGeometry(setupName); }
int iV_DeleteMonitorAttachedGeometry(char *setupName) { return iV_DeleteREDGeometry(setupName); }
int iV_DeleteStandAloneGeometry(char *setupName) { return iV_DeleteREDGeometry(setupName); }
