/*
 * Holds the group row's TextView for the expandable adapter; the constructor leaves group_tv unset
 * for the creator to assign.
 */
package cn.talnetra.tooling.adapter.old;

import android.view.View;
import android.widget.TextView;

import pokercc.android.expandablerecyclerview.ExpandableAdapter;

class ViewHolderGroup extends ExpandableAdapter.ViewHolder {
    TextView group_tv;

    public ViewHolderGroup(View itemView) {
        super(itemView);
    }
}
