/*
 * Caches the check image and label of one ticket-choice row for TicketSelectAdapter.
 */
package com.velritia.microstore.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class TicketSelectViewHolder {
	ImageView checkImage;
	TextView ticketText;
}
