/*
 * Groups color resource IDs for screen backgrounds, text states and connection status, and
 * resolves an ID to a real color through the application context.
 */
package cn.talnetra.tooling.tool.common;

import cn.talnetra.tooling.R;
import cn.talnetra.tooling.ToolingApplication;

public interface ColorTool {
    /**
     * These are R.color resource IDs, not ARGB values; pass them through getColor before drawing,
     * unlike the parsed colors in Val.
     */
    int JM_TY_TS_XN_Background_Color = R.color.color_ny_mg_xt_fh_half;
    int MO_NI_NZ_JI_Background_Color = R.color.color_qm_lv_half;
    int MO_NI_WL_JI_Background_Color = R.color.color_qm_lj_half;
    int WL_JI_JM_KS_Background_Color = R.color.color_xp_yi_ck_half;
    int EE_Background_Color = R.color.color_xc_ml_half;
    int CO_WU_MA_IA_XP_Background_Color = R.color.color_ts_xp_co_wu_ma_half;
    int ONE_DRAG_ONE_COLOR = R.color.color_one_drag_one_color;
    int FREE_COMBINE_COLOR = R.color.color_free_combine_color;
    /* 字体颜色 */
    int ESQU = R.color.color_vu_lv;
    int JEIN = R.color.color_yj_hs;
    int BEFORE = ESQU; /* 参数状态设置前 */
    int AFTER = JEIN; /* 参数状态设置后 */
    int CONNECTED = R.color.color_connected; /* 已连接状态 */
    int DISCONNECTED = R.color.color_disconnected; /* 未连接状态 */

    /**
     * 获取颜色值
     */
    static int getColor(int colorId) {
        // Resolves against the application's resources and theme, so no activity is needed, but an
        // activity's own theme is not applied; an unknown ID throws Resources.NotFoundException.
        return ToolingApplication.getInstance().getColor(colorId);
    }
}
