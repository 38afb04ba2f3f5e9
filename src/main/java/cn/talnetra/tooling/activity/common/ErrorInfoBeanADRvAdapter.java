/*
 * Binds each StringDrawable to a row that holds both an image view and a text view, and shows
 * exactly one of them. A drawable entry loads its resource through Glide and hides the text, while
 * a text entry sets the text and hides the image. Tapping an image row opens a separate dialog
 * with a zoomable PhotoView of the same resource.
 */
package cn.talnetra.tooling.activity.common;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.talnetra.tooling.R;
import cn.talnetra.tooling.bean.StringDrawable;
import cn.talnetra.tooling.tool.base.log;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.List;

public class ErrorInfoBeanADRvAdapter extends BaseQuickAdapter<StringDrawable, BaseViewHolder> {
    private final Context context;

    public ErrorInfoBeanADRvAdapter(Context context, List<StringDrawable> descriptions) {
        super(R.layout.error_info_bean_ad_item_source_layout, descriptions);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, StringDrawable description) {
        TextView view = baseViewHolder.getView(R.id.error_info_bean_ad_item_description_tv);
        ImageView description_iv = baseViewHolder.getView(R.id.error_info_bean_ad_item_description_iv);
        log.d("convert：" + description);
        // Both branches set both visibility flags because rows are recycled: a row first bound as
        // an image and later reused for text would otherwise keep its old visibility.
        if (description.isDrawable()) {
            Glide.with(context)
                    .load(description.getDrawableId())
                    .into(description_iv);
            // setGone(id, false) makes the view visible and setGone(id, true) hides it.
            baseViewHolder.setGone(R.id.error_info_bean_ad_item_description_iv, false);
            baseViewHolder.setGone(R.id.error_info_bean_ad_item_description_tv, true);
            // tapping the image opens it in a zoomable dialog
            baseViewHolder.getView(R.id.error_info_bean_ad_item_description_iv).setOnClickListener(v -> {
                // A new dialog is built on each tap, and the listener is set again on every bind,
                // so it always captures the description currently bound to the row.
                Dialog dialog = new Dialog(context);
                PhotoView photo_view = new PhotoView(getContext());
                photo_view.setImageResource(description.getDrawableId());
                dialog.setContentView(photo_view);
                // The transparent window background leaves only the photo visible.
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.show();
            });
        } else {
            baseViewHolder.setText(R.id.error_info_bean_ad_item_description_tv, description.getText());
            baseViewHolder.setGone(R.id.error_info_bean_ad_item_description_tv, false);
            baseViewHolder.setGone(R.id.error_info_bean_ad_item_description_iv, true);
        }
    }
}
