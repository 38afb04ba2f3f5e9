/*
 * Row holder for an expandable child item; name_tv and value_tv stay null until whoever builds the
 * holder assigns them.
 */
package cn.talnetra.tooling.adapter.old;

import android.view.View;
import android.widget.TextView;

import pokercc.android.expandablerecyclerview.ExpandableAdapter;

class ViewHolderItem extends ExpandableAdapter.ViewHolder {
    TextView name_tv;
    TextView value_tv;

    public ViewHolderItem(View itemView) {
        super(itemView);
    }
}
