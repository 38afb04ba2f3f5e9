/*
 * Two-level expandable list that shows string group headers, each with child rows of parameter
 * names and values. The group list and the list of child lists are matched by index, so the
 * children of group i sit at index i of parameterItems. Both levels reuse shared layouts and set
 * their text only on full binds. Subclasses supply data through the two setters.
 */
package cn.talnetra.tooling.adapter.old;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.talnetra.tooling.R;
import cn.talnetra.tooling.adapter.ParameterItem;

import java.util.ArrayList;
import java.util.List;

import pokercc.android.expandablerecyclerview.ExpandableAdapter;

public abstract class BaseErvAdapter extends ExpandableAdapter<ExpandableAdapter.ViewHolder> {
    private final List<String> groups = new ArrayList<>();
    /**
     * Must hold one inner list per group, in the same order as groups; asking for the child count
     * of a group with no matching entry throws.
     */
    private final List<List<ParameterItem>> parameterItems = new ArrayList<>();

    @Override
    public int getChildCount(int groupPosition) {
        return parameterItems.get(groupPosition).size();
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    protected void onBindChildViewHolder(ViewHolder viewHolder, int groupPosition, int childPosition, List<?> payloads) {
        // A partial rebind that carries payloads leaves the text untouched; only a full bind sets
        // it.
        if (payloads.isEmpty()) {
            ViewHolderItem holder = (ViewHolderItem) viewHolder;
            holder.name_tv.setText(parameterItems.get(groupPosition).get(childPosition).getName());
            holder.value_tv.setText(parameterItems.get(groupPosition).get(childPosition).getValue());
        }
    }

    @Override
    protected void onBindGroupViewHolder(ViewHolder viewHolder, int groupPosition, boolean isExpand, List<?> payloads) {
        if (payloads.isEmpty()) {
            ViewHolderGroup holder = (ViewHolderGroup) viewHolder;
            holder.group_tv.setText(groups.get(groupPosition));
        }
    }

    @Override
    protected ViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_elv_child_layout, parent, false);
        ViewHolderItem holder = new ViewHolderItem(inflate);

        holder.name_tv = inflate.findViewById(R.id.common_elv_child_name_tv);
        holder.value_tv = inflate.findViewById(R.id.common_elv_child_value_tv);

        return holder;
    }

    @Override
    protected ViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_elv_group_layout, parent, false);
        ViewHolderGroup holder = new ViewHolderGroup(inflate);

        holder.group_tv = inflate.findViewById(R.id.common_elv_group_tv);

        return holder;
    }

    /**
     * Left empty, so expanding or collapsing a group does not change the header view itself.
     */
    @Override
    protected void onGroupViewHolderExpandChange(ViewHolder viewHolder, int groupPosition, long animDuration, boolean expand) {
    }

    /**
     * Appends rather than replaces, so calling it twice repeats the groups; it sends no change
     * notification.
     */
    public void setGroups(List<String> groups) {
        this.groups.addAll(groups);
    }

    public void setParameterItems(List<List<ParameterItem>> parameterItems) {
        this.parameterItems.addAll(parameterItems);
    }
}
