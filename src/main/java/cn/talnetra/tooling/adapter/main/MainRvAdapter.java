/*
 * Adapter for the cards on the main welcome screen. create builds the card list, where each card
 * has a label, an image resource and a background color resource, and convert binds one card to
 * the inflated card layout. Four cards are always present. Four more are added only when an admin
 * has logged in, so card positions depend on the login state at the moment the adapter is created.
 */
package cn.talnetra.tooling.adapter.main;

import android.content.Context;
import android.widget.ImageView;

import cn.talnetra.tooling.R;
import cn.talnetra.tooling.ToolingApplication;
import cn.talnetra.tooling.service.UserAuthorizationCodeService;
import cn.talnetra.tooling.tool.common.ColorTool;
import cn.talnetra.tooling.tool.common.PictureTool;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MainRvAdapter extends BaseQuickAdapter<MainRvPojo, BaseViewHolder> {
    /**
     * Kept so that Glide can tie each image load to the lifecycle of this context.
     */
    private final Context context;

    private MainRvAdapter(List<MainRvPojo> data, Context context) {
        super(R.layout.main_welcome_cv_item_layout, data);
        this.context = context;
    }

    public static MainRvAdapter create(Context context) {
        List<MainRvPojo> mainRvPojos = new ArrayList<>();
        mainRvPojos.add(MainRvPojo.of(context.getString(R.string.ts_xp_co_wu_ma_ia_xp), PictureTool.errorCodeInfo(), ColorTool.CO_WU_MA_IA_XP_Background_Color));
        mainRvPojos.add(MainRvPojo.of(context.getString(R.string.jm_ty_nz_wl_ji_ts_xn), PictureTool.monitInout(), ColorTool.JM_TY_TS_XN_Background_Color));
        mainRvPojos.add(MainRvPojo.of(context.getString(R.string.mo_ni_nz_ji), PictureTool.simuIndoor(), ColorTool.MO_NI_NZ_JI_Background_Color));
        mainRvPojos.add(MainRvPojo.of(context.getString(R.string.mo_ni_wl_ji), PictureTool.simuOutdoor(), ColorTool.MO_NI_WL_JI_Background_Color));
        // Login state is checked only once, here, so a later admin login or logout has no effect
        // until a new adapter is created.
        if (UserAuthorizationCodeService.wasAdminLogined()) {
            mainRvPojos.add(MainRvPojo.of(context.getString(R.string.yi_to_yi_wl_ji_jm_ks), PictureTool.monitOut(), ColorTool.WL_JI_JM_KS_Background_Color));
            mainRvPojos.add(MainRvPojo.of(context.getString(R.string.zi_yb_zu_he_yi_to_yi_wl_ji_jm_ks), PictureTool.monitComout(), ColorTool.WL_JI_JM_KS_Background_Color));
            mainRvPojos.add(MainRvPojo.of(context.getString(R.string.zi_yb_zu_he_yi_to_er_wl_ji_jm_ks), PictureTool.monitComout1to2(), ColorTool.WL_JI_JM_KS_Background_Color));
            mainRvPojos.add(MainRvPojo.of(context.getString(R.string.ee_du_xx_gs_ng), PictureTool.eeOperate(), ColorTool.EE_Background_Color));
        }
        return new MainRvAdapter(mainRvPojos, context);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MainRvPojo mainRvPojo) {
        baseViewHolder.setText(R.id.main_welcome_cv_item_tv, mainRvPojo.getValue());
        // The stored id is a color resource, so the application instance resolves it to an actual
        // color before it is set as the background.
        baseViewHolder.setBackgroundColor(R.id.main_welcome_cv_item_cl, ToolingApplication.getInstance().getColor(mainRvPojo.getBackgroundColorId()));
        // Loads the card's image resource into the card's image view through Glide.
        Glide.with(context).load(mainRvPojo.getResId()).into((ImageView) baseViewHolder.getView(R.id.main_welcome_cv_item_iv));
    }
}
