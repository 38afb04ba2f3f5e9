/* Stand-in for ExpandableRecyclerView's ExpandableAdapter (not served by any registry): only the members the app calls. */
package pokercc.android.expandablerecyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A two-level RecyclerView adapter: each group row is followed by its child rows while the group
 * is expanded. Tapping a group row expands or collapses it. Groups start collapsed.
 */
public abstract class ExpandableAdapter<VH extends ExpandableAdapter.ViewHolder> extends RecyclerView.Adapter<VH> {
    private static final int GROUP_VIEW_TYPE = 1;
    private static final int CHILD_VIEW_TYPE = 2;

    private final Set<Integer> expandedGroups = new HashSet<>();
    private RecyclerView recyclerView;

    public abstract int getGroupCount();

    public abstract int getChildCount(int groupPosition);

    protected abstract VH onCreateGroupViewHolder(ViewGroup parent, int viewType);

    protected abstract VH onCreateChildViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindGroupViewHolder(VH viewHolder, int groupPosition, boolean isExpand, List<?> payloads);

    protected abstract void onBindChildViewHolder(VH viewHolder, int groupPosition, int childPosition, List<?> payloads);

    /**
     * Called on the group row when its group expands or collapses; animDuration is how long the
     * RecyclerView animates the child rows.
     */
    protected abstract void onGroupViewHolderExpandChange(VH viewHolder, int groupPosition, long animDuration, boolean expand);

    @Override
    public int getItemCount() {
        int count = 0;
        for (int group = 0; group < getGroupCount(); group++) {
            count += 1 + visibleChildCount(group);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] < 0 ? GROUP_VIEW_TYPE : CHILD_VIEW_TYPE;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return viewType == GROUP_VIEW_TYPE ? onCreateGroupViewHolder(parent, viewType) : onCreateChildViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position, @NonNull List<Object> payloads) {
        final int[] location = locate(position);
        if (location[1] < 0) {
            onBindGroupViewHolder(holder, location[0], expandedGroups.contains(location[0]), payloads);
            holder.itemView.setOnClickListener(v -> toggle(holder));
        } else {
            holder.itemView.setOnClickListener(null);
            onBindChildViewHolder(holder, location[0], location[1], payloads);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    private void toggle(VH holder) {
        final int position = holder.getBindingAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        final int group = locate(position)[0];
        final int children = getChildCount(group);
        final boolean expand = !expandedGroups.contains(group);
        final RecyclerView.ItemAnimator animator = recyclerView == null ? null : recyclerView.getItemAnimator();
        final long animDuration;
        if (expand) {
            expandedGroups.add(group);
            notifyItemRangeInserted(position + 1, children);
            animDuration = animator == null ? 0 : animator.getAddDuration();
        } else {
            expandedGroups.remove(group);
            notifyItemRangeRemoved(position + 1, children);
            animDuration = animator == null ? 0 : animator.getRemoveDuration();
        }
        onGroupViewHolderExpandChange(holder, group, animDuration, expand);
    }

    private int visibleChildCount(int group) {
        return expandedGroups.contains(group) ? getChildCount(group) : 0;
    }

    /* Adapter position to {group, child}; child is -1 on a group row. */
    private int[] locate(int position) {
        int start = 0;
        for (int group = 0; group < getGroupCount(); group++) {
            final int rows = 1 + visibleChildCount(group);
            if (position < start + rows) {
                return new int[]{group, position - start - 1};
            }
            start += rows;
        }
        throw new IndexOutOfBoundsException("position " + position + " of " + start);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
