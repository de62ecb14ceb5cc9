/*
 * Supplies the rows of the privacy dialog's permission list. Each row is built in code as an icon
 * beside a column holding a bold title and a grey description. The row's views are kept in a
 * PrivacyItemHolder stored in the row's tag, so recycled rows skip the rebuild and only rebind.
 * Row backgrounds alternate between two light colors by position.
 */
package com.melvetro.unisdk.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvetro.unisdk.data.UniPrivacyData;

import java.util.ArrayList;
import java.util.List;

final class PrivacyItemAdapter extends BaseAdapter {
    /**
     * The constructor replaces this empty list with the caller's list, kept by reference; a null
     * list fails on the first getCount.
     */
    private List<UniPrivacyData> items = new ArrayList<>();
    private Context context;
    final PrivacyDialogBuilder owner;
    /**
     * Takes an untyped List, so elements are cast to UniPrivacyData only when a row reads them.
     * The owner supplies the context used for dp conversion.
     */
    public PrivacyItemAdapter(PrivacyDialogBuilder owner, Context context, List items) {
        this.owner = owner;
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // The row count is the list size, which ListView reads before requesting any views.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the ID; no separate ID is kept with the data.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PrivacyItemHolder viewHolder;
        if (convertView == null) {
            viewHolder = new PrivacyItemHolder(this);
            LinearLayout linearLayout = new LinearLayout(this.context);
            linearLayout.setGravity(Gravity.CENTER_VERTICAL);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linearLayout.setLayoutParams(layoutParams);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);

            ImageView imageView = new ImageView(this.context);
            // The icon is 25 dp by 29 dp, with a 20 dp left margin and a 12 dp right margin.
            LinearLayout.LayoutParams imgLayoutParams = new LinearLayout.LayoutParams(PrivacyDialogBuilder.dpToPx(owner.context,25), PrivacyDialogBuilder.dpToPx(owner.context,29));
            imgLayoutParams.gravity = Gravity.CENTER;
            imgLayoutParams.leftMargin = PrivacyDialogBuilder.dpToPx(owner.context,20);
            imgLayoutParams.rightMargin = PrivacyDialogBuilder.dpToPx(owner.context,12);
            imageView.setLayoutParams(imgLayoutParams);
            // Looks up the icon drawable by name in the app's own package at run time, so the host
            // app must contain a drawable with that name; getIdentifier returns 0 when none
            // exists.
            int drawableId = this.context.getResources().getIdentifier("uni_library_dun", "drawable", this.context.getPackageName());
            imageView.setImageResource(drawableId);

            // Inner vertical column whose 5 dp top and bottom margins give each row its vertical
            // spacing.
            LinearLayout linearLayouts = new LinearLayout(this.context);
            linearLayouts.setGravity(Gravity.CENTER_HORIZONTAL);
            LinearLayout.LayoutParams layoutParamss = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParamss.setMargins(0,PrivacyDialogBuilder.dpToPx(owner.context,5),0,PrivacyDialogBuilder.dpToPx(owner.context,5));
            linearLayouts.setLayoutParams(layoutParamss);
            linearLayouts.setOrientation(LinearLayout.VERTICAL);

            TextView textView = new TextView(this.context);
            LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            textLayoutParams.gravity = Gravity.LEFT;
            textView.setLayoutParams(textLayoutParams);
            // Fake bold thickens the title through the paint, without needing a bold typeface.
            textView.getPaint().setFakeBoldText(true);
            textView.setTextSize(15);
            textView.setTextColor(Color.parseColor("#535353"));

            TextView textViews = new TextView(this.context);
            LinearLayout.LayoutParams textLayoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            textLayoutParams2.gravity = Gravity.LEFT;
            textViews.setLayoutParams(textLayoutParams2);
            textViews.setTextSize(14);
            textViews.setTextColor(Color.parseColor("#838383"));

            linearLayouts.addView(textView);
            linearLayouts.addView(textViews);

            linearLayout.addView(imageView);
            linearLayout.addView(linearLayouts);

            // The holder keeps references to the row and its two text views, and the tag ties the
            // holder to the row for later reuse.
            viewHolder.root = linearLayout;
            viewHolder.titleView = textView;
            viewHolder.describeView = textViews;
            convertView = viewHolder.root;
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PrivacyItemHolder) convertView.getTag();
        }

        // Text is rebound on every call because a recycled row still shows the previous item's
        // text.
        viewHolder.titleView.setText(items.get(position).getTitle());
        viewHolder.describeView.setText(items.get(position).getDescribe());

        // Even positions get #F8F8F8 and odd positions #EEEEEE, so positions 0, 1, 2 come out
        // light, darker, light. A new drawable is set on every call because a recycled row may
        // carry the other color.
        String rgb;
        if (position % 2 == 0) {
            rgb = "#F8F8F8";
        } else {
            rgb = "#EEEEEE";
        }

        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor(rgb));
        viewHolder.root.setBackground(drawable);
        return convertView;
    }
}
