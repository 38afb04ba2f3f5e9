package cn.talnetra.tooling.adapter.main;

import android.content.Context;

import cn.talnetra.tooling.R;
import cn.talnetra.tooling.service.UserAuthorizationCodeService;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Drawer menu list. Each row shows only the text of a MainDrawerRvPojo; its background color id is
 * not applied here.
 */
public class MainDrawerRvAdapter extends BaseQuickAdapter<MainDrawerRvPojo, BaseViewHolder> {
    public MainDrawerRvAdapter(List<MainDrawerRvPojo> data) {
        super(R.layout.main_welcome_drawer_item_layout, data);
    }

    /**
     * Builds the drawer entries in a fixed order; the admin tools are listed only after an admin
     * login. Row position equals list index, so any code that maps a position to an entry depends
     * on this order.
     */
    public static MainDrawerRvAdapter create(Context context) {
        List<MainDrawerRvPojo> drawerPojos = new ArrayList<>();
        drawerPojos.add(MainDrawerRvPojo.of(context.getString(R.string.gg_gl_ue_bz_mac)));
        drawerPojos.add(MainDrawerRvPojo.of(context.getString(R.string.gr_li_yr_mi_yk_dg_lu)));
        drawerPojos.add(MainDrawerRvPojo.of(context.getString(R.string.gs_dj_hk)));
        if (UserAuthorizationCodeService.wasAdminLogined()) {
            for (int id : new int[]{R.string.ue_bz_sk_mc_lm_jx, R.string.ce_ui, R.string.ue_vi, R.string.di_bj_ce_ui})
                drawerPojos.add(MainDrawerRvPojo.of(context.getString(id)));
        }
        drawerPojos.add(MainDrawerRvPojo.of(context.getString(R.string.uo_my_uu)));
        drawerPojos.add(MainDrawerRvPojo.of(context.getString(R.string.gr_yu)));

        return new MainDrawerRvAdapter(drawerPojos);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MainDrawerRvPojo drawerRvPojo) {
        baseViewHolder.setText(R.id.main_welcome_drawer_item_tv, drawerRvPojo.getValue());
    }
}
