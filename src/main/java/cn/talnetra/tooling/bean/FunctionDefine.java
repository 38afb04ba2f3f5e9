/*
 * Defines six tool functions as constants, each pairing a numeric id with a name string resource
 * and a wiring diagram drawable resource. of() maps a stored id back to its constant. equals and
 * hashCode use only the id, so a separately built instance with a known id matches the constant.
 * getName looks up the name through the application instance, so that instance must exist before
 * it is called.
 */
package cn.talnetra.tooling.bean;

import cn.talnetra.tooling.R;
import cn.talnetra.tooling.ToolingApplication;

import java.util.Objects;

public final class FunctionDefine {
    public static final FunctionDefine MonitInout = new FunctionDefine(273, R.string.jm_ty_nz_wl_ji_ts_xn, R.drawable.ts_xn_jm_ty_pic);
    public static final FunctionDefine SimuIndoor = new FunctionDefine(546, R.string.mo_ni_nz_ji, R.drawable.mo_ni_nz_ji_pic);
    public static final FunctionDefine SimuOutdoor = new FunctionDefine(819, R.string.mo_ni_wl_ji, R.drawable.mo_ni_wl_ji_pic);
    public static final FunctionDefine MonitOutdoor1D1 = new FunctionDefine(1092, R.string.zi_yb_zu_he_yi_to_yi_wl_ji_jm_ks, R.drawable.wl_ji_jm_ks_pic);
    public static final FunctionDefine MonitOutdoor1D2 = new FunctionDefine(1365, R.string.zi_yb_zu_he_yi_to_er_wl_ji_jm_ks, R.drawable.wl_ji_jm_ks_pic);
    public static final FunctionDefine EeOperate = new FunctionDefine(1638, R.string.ee_du_xx, R.drawable.ee_du_xx_pic);

    private final int id;
    private final int nameStringId;
    private final int wiringDiagramResId;

    public FunctionDefine(int id, int nameStringId, int wiringDiagramResId) {
        this.id = id;
        this.nameStringId = nameStringId;
        this.wiringDiagramResId = wiringDiagramResId;
    }

    /**
     * Unknown ids fall back to the first constant: of(546) returns SimuIndoor, while of(0) returns
     * MonitInout. A new constant must be added to this array before of() can find it by id.
     */
    public static FunctionDefine of(int id) {
        final FunctionDefine[] values = new FunctionDefine[] {
                FunctionDefine.MonitInout,
                FunctionDefine.SimuIndoor,
                FunctionDefine.SimuOutdoor,
                FunctionDefine.MonitOutdoor1D1,
                FunctionDefine.MonitOutdoor1D2,
                FunctionDefine.EeOperate
        };
        for (final FunctionDefine define : values) {
            if (define.id == id) return define;
        }

        return values[0];
    }

    public int getId() {
        return id;
    }

    /**
     * The name is resolved on each call instead of being stored, so the text follows the
     * application's current resources.
     */
    public String getName() {
        return ToolingApplication.getInstance().getString(this.nameStringId);
    }

    public int getWiringDiagramResId() {
        return wiringDiagramResId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FunctionDefine that = (FunctionDefine) o;
        return id == that.id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
