/*
 * Flat list that shows each parameter item as a name and value row and reuses recycled rows
 * through a holder stored in the row's tag. Subclasses must call setParameterItems before the list
 * first asks for its count, because the list stays unset until then.
 */
package cn.talnetra.tooling.adapter.old;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.talnetra.tooling.R;
import cn.talnetra.tooling.adapter.ParameterItem;

import java.util.List;

public abstract class BaseLvAdapter extends BaseAdapter {
    private List<ParameterItem> parameterItems;
    private final Context context;

    protected BaseLvAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list object itself, so later changes to it appear once the list is
     * refreshed.
     */
    protected void setParameterItems(List<ParameterItem> parameterItems) {
        this.parameterItems = parameterItems;
    }

    @Override
    public int getCount() {
        return parameterItems.size();
    }

    @Override
    public ParameterItem getItem(int position) {
        return parameterItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position also serves as the id, so ids are not stable when the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.common_elv_child_layout, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.item_name_tv = convertView.findViewById(R.id.common_elv_child_name_tv);
            viewHolder.item_value_tv = convertView.findViewById(R.id.common_elv_child_value_tv);
            // Storing the holder on the row lets a recycled row skip the findViewById lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ParameterItem item = parameterItems.get(position);
        viewHolder.item_name_tv.setText(item.getName());
        viewHolder.item_value_tv.setText(item.getValue());
        return convertView;
    }

    public static class ViewHolder {
        TextView item_name_tv;
        TextView item_value_tv;
    }
}
