/*
 * Holds app-wide flags, timing intervals, storage key names, default paths and display colors as
 * interface constants, read as Val.NAME or by implementing Val. Most fields are constant
 * expressions that the compiler copies into callers, so callers must be rebuilt after one changes.
 * The Color.parseColor, Environment, enum and array fields are instead computed once, when Val is
 * first initialized. The debug_mode flag feeds the trial-count constants below.
 */
package cn.talnetra.tooling.tool.base;

import android.graphics.Color;
import android.os.Environment;

import cn.talnetra.tooling.pojo.tooling.machine.onedragone.enums.FanSpeed1D1;
import cn.talnetra.tooling.pojo.tooling.machine.onedragone.enums.RunningMode1D1;

public interface Val {
    boolean debug_mode = false;
    boolean debug_mode_skip_check = false;
    boolean exception_shows = false;
    boolean floor_debug = false;
    boolean floor_error_code_ignored = true;
    boolean professional_edition = false;
    boolean watermark_obvious = false;
    String TAG = "ToolingApp";
    /**
     * Timeouts are in milliseconds, written as seconds times 1000L so each product is a long; 30 *
     * 1000L is 30000 ms and 120 * 1000L is 120000 ms.
     */
    long NO_SET_PARAM_TIMEOUT_MS = 30 * 1000L;
    long NO_CORRECT_IN_DATA_RECEIVED_TIMEOUT = 60 * 1000L;
    long NO_CORRECT_OUT_DATA_RECEIVED_TIMEOUT = 60 * 1000L;
    long NO_CORRECT_IN_OUT_DATA_RECEIVED_TIMEOUT = 60 * 1000L;
    long NO_FLOOR_DATA_RECEIVED_TIMEOUT = 120 * 1000L;
    long NO_CORRECT_INDOOR_DATA_RECEIVED_TIMEOUT = 60 * 1000L;
    long NO_CORRECT_OUTDOOR_DATA_RECEIVED_TIMEOUT = 60 * 1000L;
    /**
     * debug_mode is a compile-time constant, so these ternaries fold at compile time: with false
     * they give 8 or 10 trials, and with true every count would be 0.
     */
    int TRIAL_TIMES_FOR_EFF = debug_mode ? 0 : 8;
    int TRIAL_TIMES_FOR_NEW_EFF = debug_mode ? 0 : 8;
    int TRIAL_TIMES_FOR_FREE_COMBINE = debug_mode ? 0 : 8;
    int TRIAL_TIMES_FOR_SIMU_INDOOR_FREE_COMBINE_LOW = debug_mode ? 0 : 10;
    int TRIAL_TIMES_FOR_SIMU_INDOOR_FREE_COMBINE_HIGH = debug_mode ? 0 : 10;

    String LANGUAGE_KEY = "LANGUAGE_KEY";
    String ENGLISH = "en";
    String CHINESE = "zh";
    String DEFAULT_LANGUAGE = CHINESE;

    /**
     * Read and write spacing is in milliseconds; the _FOR_FC variant widens read-to-write from
     * 2000 to 3000 ms.
     */
    long TIME_BETWEEN_READ_TO_WRITE_MS = 2 * 1000;
    long TIME_BETWEEN_WRITE_TO_READ_MS = 100;
    long CHECK_PROTOCOL_TYPE_TIME_BETWEEN_READ_TO_WRITE_MS = 2 * 1000;
    long CHECK_PROTOCOL_TYPE_TIME_BETWEEN_WRITE_TO_READ_MS = 100;
    long CHECK_PROTOCOL_TYPE_TIME_BETWEEN_READ_TO_WRITE_MS_FOR_FC = 3 * 1000;
    long CHECK_PROTOCOL_TYPE_TIME_BETWEEN_WRITE_TO_READ_MS_FOR_SIMU_INDOOR_FC = 100;
    int WARN_TEXT_COLOR_CHANGE_DURATION = 987;
    @Deprecated
    long DOWNLINK_PERIOD_MS = 3 * 1000;
    int EXCEPTION_MAX_COUNT = 6;
    long EXCEPTION_MAX_TIME_MS = 5 * 1000;
    long DELAY_TIME_MS = 1000;
    int EXCEPTION_SLEEP_TIME_MS = 1234;
    int SOCKET_PORT = 56797;
    String SOCKET_IP = "192.168.0.1";
    String MAC_TO_CONNECT = "34:29:EF:F7:98:D6";
    String SSID_START_STRING = "U-4SHGZ";
    int BLUETOOTH_SCAN_TIME_MS = 15000;
    int CACHE_SIZE = 1024;
    /**
     * Unlike ColorTool's resource IDs, these are ARGB ints parsed at initialization; six-digit
     * codes get full alpha, so #FFFFFF becomes opaque white.
     */
    int ESQU_COLOR = Color.parseColor("#813c85");
    int JEIN_COLOR = Color.parseColor("#207f4c");
    int EMPTY_COLOR = Color.parseColor("#FFFFFF");
    long EXIT_BACK_PRESS_INTERVAL = 1500;
    /**
     * Computed once when Val initializes, with a trailing slash added, so the EE and monitor
     * defaults below are plain string joins on the external storage directory reported at that
     * moment.
     */
    String DEFAULT_ROOT_PATH = Environment.getExternalStorageDirectory() + "/";

    String ToolingWiringDiagramActivity_FROM_KEY = "ToolingWiringDiagramActivity_FROM_KEY";
    String ToolingWiringDiagramActivity_FROM_KEY_INT = "ToolingWiringDiagramActivity_FROM_KEY_INT";
    String NOT_SUPPORT_VALUE = "/";

    /* 一拖一模块 */
    String RUNNING_MODE_KEY = "RUNNING_MODE_KEY";
    String WIND_SPEED_KEY = "WIND_SPEED_KEY";
    RunningMode1D1 RUNNING_MODE_DEFAULT_VALUE = RunningMode1D1.Stop;
    FanSpeed1D1 WIND_SPEED_DEFAULT_VALUE = FanSpeed1D1.Low;
    /**
     * Index 0 is the lower and index 1 the upper set temperature, 16 and 30. The array object is
     * shared, so writing an element changes it for every reader.
     */
    int[] SET_TEMPERATURE_BOUNDS = new int[]{16, 30};
    int DEFAULT_EXTERNAL_MACHINE_MONITOR_RETRIEVAL_LENGTH = 5;
    /* 绑定模块 */
    String DEVICE_MAC_KEY = "DEVICE_MAC";
    String DEVICE_MAC_SET_KEY = "DEVICE_MAC_SET_KEY";

    String PRESS_FREQUENCY_KEY = "PRESS_FREQUENCY_KEY";
    String PRESS_FREQUENCY_DEFAULT_VALUE = "停止";

    String RANDOM_INT_1_KEY = "RANDOM_INT_1_KEY";
    String RANDOM_INT_2_KEY = "RANDOM_INT_2_KEY";

    /* 最近一次点击过的功能 */
    String LAST_FUNCTION_KEY = "LAST_FUNCTION_KEY";

    int MONIT_COMOUT_CONTROL_FRAME_SEND_TIMES = 5;
    long TIME_BETWEEN_WRITE_TO_WRITE_IN_MONIT_COMOUT = 2000;
    long TIME_BETWEEN_QUERY_TO_QUERY_IN_MONIT_COMOUT = 1234;
    long DEFAULT_TIME_BETWEEN_TWO_QUERY_IN_MONIT_COMOUT = 5000;
    String EXTERNAL_MACHINE_MONITOR_SAVE_PATH_KEY = "EXTERNAL_MACHINE_MONITOR_SAVE_PATH_KEY";
    String EXTERNAL_MACHINE_MONITOR_RETRIEVAL_LENGTH_KEY = "EXTERNAL_MACHINE_MONITOR_RETRIEVAL_LENGTH_KEY";
    String EXTERNAL_MACHINE_MONITOR_RETRIEVAL_INTERVAL_KEY = "EXTERNAL_MACHINE_MONITOR_RETRIEVAL_INTERVAL_KEY";

    /**
     * As with the device key, the stored name is the literal USER_ADMIN_AUTHORIZATION_KEY, not the
     * constant's name.
     */
    String USER_ADMIN_AUTHORIZATION_CODE_KEY = "USER_ADMIN_AUTHORIZATION_KEY";
    String USER_COMMON_AUTHORIZATION_CODE_KEY = "USER_COMMON_AUTHORIZATION_CODE_KEY";
    /* 记住密码 */
    String USER_COMMON_AUTHORIZATION_REMEMBER_CODE_KEY = "USER_COMMON_AUTHORIZATION_REMEMBER_CODE_KEY";

    int EE_READ_SIZE_PER_TIME_IN_8B = 16;
    String EE_DOWNLOAD_PATH_KEY = "EE_DOWNLOAD_PATH_KEY";
    String DEFAULT_EE_DOWNLOAD_PATH = DEFAULT_ROOT_PATH + "vendor_tooling/ee/";
    String DEFAULT_EXTERNAL_MACHINE_MONITOR_SAVE_PATH = DEFAULT_ROOT_PATH + "vendor_tooling/monit/";

    String MMKV_CRYPT_KEY = "MMKV_CRYPT_KEY_PLACEHOLDER";
    /**
     * The bounds are 1000 ms and 10 * 60 * 1000 = 600000 ms; the default interval below copies
     * index 0 at initialization, giving 1000 ms.
     */
    long[] EXTERNAL_MACHINE_MONITOR_RETRIEVAL_INTERVAL_BOUNDS = new long[]{1000L, 10 * 60 * 1000L};
    long DEFAULT_EXTERNAL_MACHINE_MONITOR_RETRIEVAL_INTERVAL = EXTERNAL_MACHINE_MONITOR_RETRIEVAL_INTERVAL_BOUNDS[0];
    /**
     * Lengths may range from 0 to Integer.MAX_VALUE, so the default length of 5 lies inside.
     */
    int[] EXTERNAL_MACHINE_MONITOR_RETRIEVAL_LENGTH_BOUNDS = new int[]{0, Integer.MAX_VALUE};


}
