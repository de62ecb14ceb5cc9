/*
 * Builds the privacy consent dialog entirely in code. It is a rounded white panel with a title, a
 * subtitle holding a privacy-policy link, a list of permission items, and a column with confirm
 * and cancel buttons. The setters fill the builder, and build() lays out the views. It wires
 * PrivacyItemAdapter for the list, PrivacyLinkSpan for the link, and the two click listeners for
 * the buttons. setTitle and setItems must be called before build(). The listener is a static field
 * shared by every builder, and the click listeners read it at click time.
 */
package com.melvetro.unisdk.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melvetro.unisdk.data.PlatformConfig;
import com.melvetro.unisdk.data.UniPrivacyData;
import com.melvetro.unisdk.platform.PlatformInitializer;

import java.util.List;

public final class PrivacyDialogBuilder {
    private List<UniPrivacyData> items;
    private String title;
    private String subtitle = "";
    private String confirmText = "确定";
    private String cancelText = "取消";
    /**
     * Defaults to false, so back presses and outside taps do not dismiss the dialog; only the
     * buttons can.
     */
    private boolean cancelable = false;
    private int buttonVisibility = View.VISIBLE;
    /**
     * Static, so the last setListener call on any builder wins; the click listeners read it when
     * clicked, not when build() runs.
     */
    static PrivacyCallback listener;
    Context context;


    /**
     * The two texts label the confirm and cancel buttons, overwriting the field defaults.
     */
    public PrivacyDialogBuilder(Context context, String confirmText, String cancelText) {
        this.context = context;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
    }

    /**
     * Converts dp to pixels, rounding to the nearest pixel by adding 0.5 before truncating: at
     * density 2.0, 20 dp gives 40.5, cut to 40; at density 1.5, 15 dp gives 22.5 + 0.5 = 23.
     */
    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Each call creates a new dialog and a new view tree. It throws RuntimeException if the title
     * is empty, and it needs items set, because their count picks the list height.
     */
    public final PrivacyPolicyDialog build() {
        final PrivacyPolicyDialog dialog = new PrivacyPolicyDialog(this.context);
        // The no-title feature must be requested before setContentView at the end of build(), or
        // the framework throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets only the rounded panel drawable show, and the decor
        // padding keeps 20 dp clear on each side.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().getDecorView().setPadding(dpToPx(context, 20), 0, dpToPx(context, 20), 0);

        dialog.setCancelable(this.cancelable);
        LinearLayout rootView = new LinearLayout(this.context);
        rootView.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootView.setLayoutParams(rootParams);
        // This plain white color is replaced a few lines later by the rounded drawable, which
        // gives the 15 dp corners.
        rootView.setBackgroundColor(Color.WHITE);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#FFFFFF"));
        background.setCornerRadius(dpToPx(context, 15.0f));
        rootView.setBackground(background);

        //标题
        LinearLayout titleline = new LinearLayout(this.context);
        LinearLayout.LayoutParams titlelinePams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpToPx(context, 40));
        titlelinePams.gravity = Gravity.CENTER;
        titleline.setLayoutParams(titlelinePams);
        titleline.setBackgroundColor(Color.DKGRAY);
        titleline.setGravity(Gravity.CENTER);
        titleline.setMinimumWidth(dpToPx(context, 350));
        titleline.setBackground(null);
        rootView.addView(titleline);

        TextView titleView = new TextView(this.context);
        LinearLayout.LayoutParams tlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        tlp.gravity = Gravity.CENTER;
        titleView.setLayoutParams(tlp);
        titleView.setPadding(dpToPx(context, 3), dpToPx(context, 3), dpToPx(context, 3), dpToPx(context, 3));
        // Checked only now, after the title row is already built; a null or empty title aborts the
        // whole build.
        if (TextUtils.isEmpty(this.title)) {
            throw new RuntimeException("请设置标题 setTitle");
        }
        titleView.setText(this.title);
        titleView.setTextSize(18);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.parseColor("#FF8F15"));
        titleline.addView(titleView);

        TextView subtitleView = new TextView(this.context);
        LinearLayout.LayoutParams slp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        slp.gravity = Gravity.CENTER;
        subtitleView.setLayoutParams(tlp);
        subtitleView.setPadding(dpToPx(context, 20), dpToPx(context, 3), dpToPx(context, 20), dpToPx(context, 3));
        // The platform config is initialized before the privacy URL is read from it; a fixed
        // address is passed along with the key.
        PlatformInitializer.init();
        // Html.fromHtml turns the anchor into a URLSpan covering the quoted link text.
        subtitleView.setText(Html.fromHtml("为保证您正常的游戏体验，向您申请以下权限，可通过手机系统的隐私设置关闭授权，但会影响部分功能。请阅读并同意<a href=\"" + PlatformConfig.getInstance().getData(UniSdkStaticContent.PRIVACY_URL, "https://www.game-publisher.example/privacy.html") + "\">\"隐私保护指引\"</a> "));
        subtitleView.setTextSize(16);
        subtitleView.setGravity(Gravity.CENTER);
        subtitleView.setTextColor(Color.parseColor("#525252"));
        // LinkMovementMethod makes the clickable spans in this text respond to taps.
        subtitleView.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence text = subtitleView.getText();
        // The cast below needs the text to be Spannable; otherwise the link is left as fromHtml
        // produced it.
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) subtitleView.getText();
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            if (urls.length != 0) {
                SpannableStringBuilder style = new SpannableStringBuilder(text);
                for (URLSpan urlSpan : urls) {
                    String url = urlSpan.getURL();
                    if (url.indexOf("https://") == 0) {
                        style.setSpan(new PrivacyLinkSpan(this,this.context, url), sp.getSpanStart(urlSpan), sp.getSpanEnd(urlSpan), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                }
                subtitleView.setText(style);
            }
        }
        rootView.addView(subtitleView);

        ListView listView = new ListView(this.context);
        // 创建WindowManager对象
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        //创建DisplayMetrics对象
        DisplayMetrics displayMetrics = new DisplayMetrics();
        //获取屏幕真实宽高
        windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
        LinearLayout.LayoutParams listViewParams;
        // In landscape (width > height), one item shows at natural height and more get a fixed 70
        // dp scrolling list. Portrait allows up to three items before capping at 150 dp. Example:
        // five items on a 1080×2340 screen give the 150 dp list.
        if (displayMetrics.widthPixels > displayMetrics.heightPixels) {
            if (this.items.size() <= 1) {
                listViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            } else {
                listViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpToPx(context, 70));
            }
        } else {
            if (this.items.size() <= 3) {
                listViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            } else {
                listViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpToPx(context, 150));
            }
        }

        listViewParams.setMargins(dpToPx(context, 20), dpToPx(context, 10), dpToPx(context, 20), dpToPx(context, 10));
        listViewParams.gravity = Gravity.CENTER;
        listView.setLayoutParams(listViewParams);
        rootView.addView(listView);
        // The adapter receives the same list object, so items must be non-null here.
        BaseAdapter adapter = new PrivacyItemAdapter(this,this.context, this.items);
        listView.setAdapter(adapter);

        // The buttons stack vertically and centered, with 20 dp of space below the column.
        LinearLayout buttons = new LinearLayout(this.context);
        buttons.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams buttonsView = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonsView.setMargins(0, 0, 0, dpToPx(context, 20));
        buttons.setLayoutParams(buttonsView);
        buttons.setOrientation(LinearLayout.VERTICAL);

        Button cancelButton = new Button(this.context);
        // Both buttons are 193.2 dp by 32 dp; only the cancel button gets a 6 dp top margin, which
        // spaces it from the confirm button above.
        LinearLayout.LayoutParams buttonsViewParams = new LinearLayout.LayoutParams(dpToPx(context, 193.2f), dpToPx(context, 32));
        buttonsViewParams.topMargin = dpToPx(context, 6);
        cancelButton.setLayoutParams(buttonsViewParams);
        cancelButton.setText(this.cancelText);
        cancelButton.setTextSize(13);
        cancelButton.setTextColor(Color.parseColor("#848484"));
        cancelButton.setPadding(dpToPx(context, 3), dpToPx(context, 3), dpToPx(context, 3), dpToPx(context, 3));
        // Only this button reads buttonVisibility.
        cancelButton.setVisibility(this.buttonVisibility);

        // The normal and pressed states are both white rounded rectangles, so pressing shows no
        // color change. The corner radius of 10 is in pixels, not converted from dp.
        GradientDrawable drawable = new GradientDrawable();
        StateListDrawable sd = new StateListDrawable();
        drawable.setColor(Color.parseColor("#FFFFFF"));
        drawable.setStroke(dpToPx(context, 0), Color.parseColor("#848484"));
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(10);

        GradientDrawable pressedDrawable = new GradientDrawable();
        pressedDrawable.setColor(Color.parseColor("#FFFFFF"));
        drawable.setStroke(dpToPx(context, 0), Color.parseColor("#848484"));
        pressedDrawable.setShape(GradientDrawable.RECTANGLE);
        pressedDrawable.setCornerRadius(10);
        // The pressed state is added first because StateListDrawable picks the first matching
        // state set, and the empty set matches every state.
        sd.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        sd.addState(new int[]{}, drawable);
        cancelButton.setBackground(sd);
        // The listener captures this builder and the dialog, so a click can reach the static
        // listener and then dismiss.
        cancelButton.setOnClickListener(new CancelClickListener(this,dialog));

        Button confirmButton = new Button(this.context);
        confirmButton.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(context, 193.2f), dpToPx(context, 32)));
        confirmButton.setText(this.confirmText);
        confirmButton.setTextSize(16);
        confirmButton.setTextColor(Color.parseColor("#FFFBE6"));
        confirmButton.setPadding(dpToPx(context, 3), dpToPx(context, 3), dpToPx(context, 3), dpToPx(context, 3));

        // Reuses the same variables for the confirm button's orange background, which is the same
        // color in both states.
        drawable = new GradientDrawable();
        sd = new StateListDrawable();
        drawable.setColor(Color.parseColor("#FF8F24"));
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(10);

        pressedDrawable = new GradientDrawable();
        pressedDrawable.setColor(Color.parseColor("#FF8F24"));
        pressedDrawable.setShape(GradientDrawable.RECTANGLE);
        pressedDrawable.setCornerRadius(10);
        sd.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        sd.addState(new int[]{}, drawable);
        confirmButton.setBackground(sd);
        confirmButton.setOnClickListener(new ConfirmClickListener(this,dialog));

        // Confirm is added first, so it sits above cancel in the vertical column.
        buttons.addView(confirmButton);
        buttons.addView(cancelButton);

        rootView.addView(buttons);

        dialog.setContentView(rootView);

        return dialog;
    }

    /**
     * Writes the static field, replacing any listener set earlier through this or another builder.
     */
    public final PrivacyDialogBuilder setListener(PrivacyCallback callback) {
        listener = callback;
        return this;
    }

    public final PrivacyDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * The list is kept by reference, not copied, and must be set before build().
     */
    public final PrivacyDialogBuilder setItems(List<UniPrivacyData> items) {
        this.items = items;
        return this;
    }
}
