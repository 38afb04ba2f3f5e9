/*
 * Gives drawable resource ids for the screens as fixed R.drawable constants, one per getter, so
 * callers reach images through this class. The private constructor keeps the class static-only.
 */
package cn.talnetra.tooling.tool.common;

import cn.talnetra.tooling.R;

/**
 * 提供各项图片资源的获取方式
 */
public final class PictureTool {

    private PictureTool() {

    }

    /**
     * 模拟室内机数据界面图片
     *
     * @return 图片资源索引
     */
    public static int simuIndoor() {
        return R.drawable.mo_ni_nz_ji_pic;
    }

    /**
     * 模拟室外机数据界面图片
     *
     * @return 图片资源索引
     */
    public static int simuOutdoor() {
        return R.drawable.mo_ni_wl_ji_pic;
    }

    /**
     * 室内外机监控提示图片
     *
     * @return 图片资源索引
     */
    public static int monitInout() {
        return R.drawable.ts_xn_jm_ty_pic;
    }

    /**
     * 用于展示室外机监控操作提示界面图片
     *
     * @return 图片资源索引
     */
    public static int monitOut() {
        return R.drawable.wl_ji_jm_ks_pic;
    }

    /**
     * 多联监控操作提示界面图片
     *
     * @return 图片资源索引
     */
    public static int monitComout() {
        // Returns the same drawable as monitOut and monitComout1to2, so replacing that image
        // changes all three screens at once.
        return R.drawable.wl_ji_jm_ks_pic;
    }

    /**
     * 多联监控（一拖二）操作提示界面图片
     *
     * @return 图片资源索引
     */
    public static int monitComout1to2() {
        return R.drawable.wl_ji_jm_ks_pic;
    }

    /**
     * 用于展示EE操作提示界面图片
     *
     * @return 图片资源索引
     */
    public static int eeOperate() {
        return R.drawable.ee_du_xx_pic;
    }

    /**
     * 用于展示显示错误码说明界面图片
     *
     * @return 图片资源索引
     */
    public static int errorCodeInfo() {
        return R.drawable.ts_xn_co_wu_ma_ia_xp;
    }
}
