/*
 * Group-click listener for the new-member ExpandableListView; onGroupClick returns true, marking
 * every group click as handled, so tapping a group header never expands or collapses it.
 */
package com.velritia.microstore.activity;

class NewMemberGroupClickListener implements android.widget.ExpandableListView.OnGroupClickListener {

    final MessageOfNewMemberActivity activity;

    NewMemberGroupClickListener(MessageOfNewMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(android.widget.ExpandableListView expandablelistview, android.view.View view, int i,
                                long l) {
        return true;
    }
}
