/*
 * Lists fault codes with description, code, flash count and a background colour that tells
 * one-to-one units from free-combination ones. finalDataRaw keeps the full list while filter swaps
 * the shown list, and find searches only what is currently shown.
 */
package cn.talnetra.tooling.adapter;

import cn.talnetra.tooling.R;
import cn.talnetra.tooling.bean.ErrorCodeInfo;
import cn.talnetra.tooling.tool.common.ColorTool;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;
import java.util.stream.Collectors;

public class ErrorInfoBeanRvAdapter extends BaseQuickAdapter<ErrorCodeInfo, BaseViewHolder> {

    //数据源
    private List<ErrorCodeInfo> finalDataRaw;

    public ErrorInfoBeanRvAdapter(List<ErrorCodeInfo> data) {
        super(R.layout.error_info_lv_item, data);
        this.finalDataRaw = data;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ErrorCodeInfo errorCodeBean) {
        baseViewHolder
                //描述
                .setText(R.id.error_info_description_tv, errorCodeBean.getContent())
                //代码
                .setText(R.id.error_info_code_tv, errorCodeBean.getCode())
                //闪烁次数
                .setText(R.id.error_info_flash_times_tv, errorCodeBean.getFlashTimes())
                //背景色
                .setBackgroundColor(R.id.error_info_cl, errorCodeBean.isOneDragOne() ? ColorTool.getColor(ColorTool.ONE_DRAG_ONE_COLOR) : ColorTool.getColor(ColorTool.FREE_COMBINE_COLOR));
    }

    /**
     * 根据矮后输入的内容，查询有关数据
     *
     * @param filter 文字
     */
    public void filter(String filter) {
        List<ErrorCodeInfo> filtered;
        //内容为空，全部显示
        if (filter == null || filter.equals("")) {
            // Null or empty text shows the full list in its stored order, unsorted.
            filtered = finalDataRaw;
        } else {
            //根据条件过滤后排序
            //正序排序
            filtered = finalDataRaw.stream().filter(e -> e.getCode().contains(filter) || e.getCode().startsWith(filter)).sorted().collect(Collectors.toList());

        }
        setNewInstance(filtered);
    }

    /**
     * 设置数据源
     */
    public void setFinalDataRaw(List<ErrorCodeInfo> finalDataRaw) {
        // Does not refresh the display; the new list is shown after the next filter call.
        this.finalDataRaw = finalDataRaw;
    }

    /**
     * 在查询数据列表中查找对应故障码位置
     *
     * @param errorCode 故障码
     * @return 所在位置
     */
    public int find(String errorCode) {
        if (errorCode == null || errorCode.length() == 0) {
            return -1;
        }

        // Searches the currently displayed, possibly filtered list, so the index is a row position
        // on screen; only an exact code match counts.
        List<ErrorCodeInfo> errorInfoList = getData();
        for (int i = 0; i < errorInfoList.size(); i++) {
            if (errorInfoList.get(i).getCode().equals(errorCode)) {
                return i;
            }
        }
        return -1;
    }
}
