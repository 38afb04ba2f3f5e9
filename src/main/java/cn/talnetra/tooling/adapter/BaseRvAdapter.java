/*
 * Shows a flat list of name/value rows with the BRVAH quick adapter, reusing the expandable list's
 * child row layout.
 */
package cn.talnetra.tooling.adapter;

import cn.talnetra.tooling.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class BaseRvAdapter extends BaseQuickAdapter<ParameterItem, BaseViewHolder> {

    public BaseRvAdapter() {
        super(R.layout.common_elv_child_layout);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ParameterItem parameterItem) {
        baseViewHolder.setText(R.id.common_elv_child_name_tv, parameterItem.getName())
                .setText(R.id.common_elv_child_value_tv, parameterItem.getValue());
    }

    public void setParameterItems(List<ParameterItem> parameterItems) {
        // addData appends, so each call adds to the rows already present rather than replacing
        // them.
        super.addData(parameterItems);
    }
}
