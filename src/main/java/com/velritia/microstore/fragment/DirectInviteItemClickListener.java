/*
 * Opens DirectInvitActivity for a tapped invite row and passes the matching DirectInviteInfo as an
 * extra keyed by that class's simple name.
 */
package com.velritia.microstore.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velritia.microstore.activity.DirectInvitActivity;
import com.velritia.microstore.model.DirectInviteInfo;

class DirectInviteItemClickListener implements AdapterView.OnItemClickListener {

    final DirectInviteFragement fragment;

    DirectInviteItemClickListener(DirectInviteFragement directInviteFragement) {
        fragment = directInviteFragement;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        Intent intent = new Intent(fragment.getActivity(), DirectInvitActivity.class);
        // the list's first row is its header
        i--;
        // The header sits at position 0, which becomes -1 and is ignored; position 1 opens
        // invites.get(0).
        if (i >= 0) {
            DirectInviteInfo directinviteinfo = fragment.invites.get(i);
            intent.putExtra(DirectInviteInfo.class.getSimpleName(), directinviteinfo);
            fragment.startActivity(intent);
        }
    }
}
