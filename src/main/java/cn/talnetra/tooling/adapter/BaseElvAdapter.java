/*
 * Backs a two-level expandable list where each header in groups owns the row list at the same
 * index in parameterItems, and every child row shows a name and a value. Subclasses must call
 * setGroups and setParameterItems before the list asks for counts or views, and both lists must
 * have the same length. getNamesString and getValuesString walk the same nested order, so their
 * comma-separated outputs line up column by column.
 */
package cn.talnetra.tooling.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import cn.talnetra.tooling.R;
import cn.talnetra.tooling.ToolingApplication;

import java.util.List;

public abstract class BaseElvAdapter extends BaseExpandableListAdapter {

    /**
     * Used only to inflate row layouts; resource strings go through the application instance
     * instead (see getString).
     */
    private final Context context;

    protected BaseElvAdapter(Context context) {
        this.context = context;
    }

    //分组数据
    private List<BiLangString> groups;

    protected void setGroups(List<BiLangString> groups) {
        this.groups = groups;
    }

    /**
     * Joins every child name across all groups in list order, each followed by a comma, and ends
     * with CR LF; names A and B in group 0 and C in group 1 give "A,B,C,\r\n".
     */
    public String getNamesString() {
        StringBuilder sb = new StringBuilder();
        parameterItems.forEach(p -> {
            p.forEach(c -> sb.append(c.getName()).append(','));
        });
        sb.append('\r').append('\n');
        return sb.toString();
    }

    /**
     * Uses the same traversal as getNamesString, so the value at each comma position belongs to
     * the name at that position in the names line.
     */
    public String getValuesString() {
        StringBuilder sb = new StringBuilder();
        parameterItems.forEach(p -> {
            p.forEach(c -> sb.append(c.getValue()).append(','));
        });
        sb.append('\r').append('\n');
        return sb.toString();
    }

    //子项数据
    private List<List<ParameterItem>> parameterItems;

    protected void setParameterItems(List<List<ParameterItem>> parameterItems) {
        this.parameterItems = parameterItems;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return parameterItems.get(groupPosition).size();
    }

    @Override
    public BiLangString getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public ParameterItem getChild(int groupPosition, int childPosition) {
        return parameterItems.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Puts the group index in the high 32 bits and the child index in the low 32; group 2,
        // child 5 gives 2 * 2^32 + 5 = 8589934597, so ids differ for every pair of non-negative
        // positions.
        return (((long) groupPosition) << 32) + childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are derived from positions, so they change when rows move.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolderGroup holderGroup;
        if (convertView == null) {
            // Inflated with the parent for layout params but not attached, because the list view
            // attaches it. The holder stored as the tag lets recycled views skip findViewById.
            convertView = LayoutInflater.from(context).inflate(R.layout.common_elv_group_layout, parent, false);
            holderGroup = new ViewHolderGroup();
            holderGroup.group_tv = convertView.findViewById(R.id.common_elv_group_tv);
            convertView.setTag(holderGroup);
        } else {
            holderGroup = (ViewHolderGroup) convertView.getTag();
        }
        holderGroup.group_tv.setText(groups.get(groupPosition).getString());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolderItem holderItem;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.common_elv_child_layout, parent, false);
            holderItem = new ViewHolderItem();
            holderItem.name_tv = convertView.findViewById(R.id.common_elv_child_name_tv);
            holderItem.value_tv = convertView.findViewById(R.id.common_elv_child_value_tv);
            convertView.setTag(holderItem);
        } else {
            holderItem = (ViewHolderItem) convertView.getTag();
        }
        holderItem.name_tv.setText(parameterItems.get(groupPosition).get(childPosition).getName());
        holderItem.value_tv.setText(parameterItems.get(groupPosition).get(childPosition).getValue());

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    //通过R.string.?获取内容
    public String getString(int identifier) {
        // Resolves the string through the application instance, independent of the context passed
        // to the constructor.
        return ToolingApplication.getInstance().getString(identifier);
    }

    static class ViewHolderGroup {
        TextView group_tv;
    }

    static class ViewHolderItem {
        TextView name_tv;
        TextView value_tv;
    }
}
