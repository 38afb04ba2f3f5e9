/*
 * Binds each drawable resource id in its list to the row's image view, loading it through Glide
 * with the stored context.
 */
package cn.talnetra.tooling.activity.test;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.talnetra.tooling.R;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

class InstructionAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    /**
     * Passed to Glide.with; when this is an activity, Glide ties each load to that activity's
     * lifecycle.
     */
    Context context;

    /**
     * Starts with no items, so data must be supplied to the adapter later.
     */
    public InstructionAdapter(Context context) {
        super(R.layout.layout_instruction_rv_item);
        this.context = context;
    }

    public InstructionAdapter(Context context, List<Integer> list) {
        super(R.layout.layout_instruction_rv_item, list);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, Integer integer) {
        // The Integer is a drawable resource id, which Glide loads as a resource.
        Glide.with(context).load(integer).into((ImageView) baseViewHolder.getView(R.id.instruction_rv_item_iv));
    }
}
