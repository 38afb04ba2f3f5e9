/*
 * Shows one ErrorCodeInfo in a dialog: a background color chosen by its one-drag-one flag, its
 * code, its content text, and a vertical list of its description entries drawn by
 * ErrorInfoBeanADRvAdapter. The info is fixed at construction, either passed in or looked up
 * through ErrorService. The views are filled only when onCreate runs, on the first show.
 */
package cn.talnetra.tooling.activity.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.talnetra.tooling.R;
import cn.talnetra.tooling.bean.ErrorCodeInfo;
import cn.talnetra.tooling.service.ErrorService;
import cn.talnetra.tooling.tool.common.ColorTool;

public class ErrorInfoBeanAD extends Dialog {
    final ErrorCodeInfo info;

    public ErrorInfoBeanAD(@NonNull Context context, ErrorCodeInfo info) {
        super(context);
        this.info = info;
    }

    /**
     * The lookup happens here, not at show time, and onCreate reads info without a check, so the
     * lookup must yield a non-null ErrorCodeInfo.
     */
    public ErrorInfoBeanAD(@NonNull Context context, String code, boolean oneDragOne) {
        super(context);
        info = ErrorService.findErrorCodeInfoByErrorCode(code, oneDragOne);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.error_info_bean_ad);
        // A true flag picks ONE_DRAG_ONE_COLOR and a false one picks FREE_COMBINE_COLOR.
        findViewById(R.id.error_info_bean_cl).setBackgroundColor(info.isOneDragOne() ? ColorTool.getColor(ColorTool.ONE_DRAG_ONE_COLOR) : ColorTool.getColor(ColorTool.FREE_COMBINE_COLOR));
        ((TextView) findViewById(R.id.error_info_bean_code_tv)).setText(info.getCode());
        ((TextView) findViewById(R.id.error_info_bean_description)).setText(info.getContent());
        RecyclerView error_info_bean_source_rv = findViewById(R.id.error_info_bean_source_rv);
        error_info_bean_source_rv.setLayoutManager(new LinearLayoutManager(getContext()));
        error_info_bean_source_rv.setAdapter(new ErrorInfoBeanADRvAdapter(getContext(), info.getDescriptions()));
    }
}
