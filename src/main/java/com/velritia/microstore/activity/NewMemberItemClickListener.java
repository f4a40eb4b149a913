/*
 * Item-click listener for the new-member list whose onItemClick has an empty body, so tapping a
 * row triggers no action at all.
 */
package com.velritia.microstore.activity;

class NewMemberItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final MessageOfNewMemberActivity activity;

    NewMemberItemClickListener(MessageOfNewMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(android.widget.AdapterView<?> adapterview, android.view.View view, int i,
                            long l) {
    }
}
