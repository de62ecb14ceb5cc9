/*
 * Holds one list row and its title and description views, which PrivacyItemAdapter fills when it
 * creates the row.
 */
package com.melvetro.unisdk.utils;

import android.widget.LinearLayout;
import android.widget.TextView;

final class PrivacyItemHolder {
    public TextView describeView;
    public LinearLayout root;
    public TextView titleView;
    final PrivacyItemAdapter owner;

    PrivacyItemHolder(PrivacyItemAdapter owner) {
        this.owner = owner;
    }
}
