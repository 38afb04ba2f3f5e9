/*
 * Shows each string of the given list as one row of a single-text layout, sets it into
 * common_single_name_tv and logs it on every bind; it shares the list with the dialog that built
 * it.
 */
package cn.talnetra.tooling.activity.common;

import androidx.annotation.NonNull;

import cn.talnetra.tooling.R;
import cn.talnetra.tooling.tool.base.log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

class HistoryMacDialogMacRvAdapter extends BaseQuickAdapter<String , BaseViewHolder> {
    public HistoryMacDialogMacRvAdapter(List<String> strings) {
        super(R.layout.common_single_string_layout, strings);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, String s) {
        log.d("创建适配器时："+ s);
        baseViewHolder.setText(R.id.common_single_name_tv, s);
    }
}
