/*
 * Builds a dialog that lets the player pick a login platform from two image buttons, QQ and
 * WeChat. DialogBuilder collects a context and a title, and create lays out the whole view in
 * code: a rounded white column holding an orange title bar and the two buttons. The selection
 * listener sits in a static field on DialogBuilder, set through setOnSelectDialogClick, so one
 * listener is shared by every dialog of this type and the last one set wins. create throws unless
 * a title was set first.
 */
package com.melvetro.unisdk.channel.qqimpl;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvetro.unisdk.utils.UniResourceUtil;

public class SelectPlatformDialog extends Dialog {

    public SelectPlatformDialog(Context context) {
        super(context);
    }

    /**
     * 设置对话框按钮点击监听器
     */
    public SelectPlatformDialog setOnSelectDialogClick(OnSelectPlatformDialogClickListener listener) {
        // This writes the static field, not a per-dialog one, so calling it on any dialog replaces
        // the listener for all of them.
        DialogBuilder.clickListener = listener;
        return this;
    }

    /**
     * 对话框点击监听器
     */
    public interface OnSelectPlatformDialogClickListener {
        void onSelect(int platform);
    }

    /**
     * 对话框建造者类
     */
    public final static class DialogBuilder {

        /**
         * Being static, it outlives any single builder or dialog and holds whichever listener was
         * set last.
         */
        static OnSelectPlatformDialogClickListener clickListener;
        private String title;                                           //标题
        private Context context;                                        //上下文
        /**
         * No builder method changes this, so every dialog from create ignores the back key.
         */
        private boolean cancelable = false;                    //是否可以点击返回键取消

        /**
         * 构造函数
         */
        public DialogBuilder(Context context) {
            this.context = context;
        }

        private static int dpToPx(Context context, float dp) {
            // Rounds dp to the nearest pixel: at density 2.75, 50 dp gives 137.5, adding 0.5 gives
            // 138.0, and the cast yields 138.
            return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
        }

        /**
         * 设置对话框标题
         */
        public DialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * 使用构造器创建Dialog
         */
        public SelectPlatformDialog create() {
            //创建Dialog
            final SelectPlatformDialog dialog = new SelectPlatformDialog(context);
            // Must run before setContentView at the end, since Android rejects window features
            // requested after content is added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A transparent window background lets the layout's rounded drawable show instead of
            // the default dialog frame.
            dialog.getWindow().setBackgroundDrawableResource(
                    android.R.color.transparent);
            dialog.setCancelable(cancelable);

            //标题栏和按钮布局
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            layout.setLayoutParams(params);
            layout.setBackgroundColor(Color.WHITE);

            //设置背景
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.parseColor("#FFFFFF"));
            // The corner radius is in pixels, not dp, so the rounding looks smaller on denser
            // screens.
            background.setCornerRadius(10);
            layout.setBackground(background);

            //标题布局
            LinearLayout titleLayout = new LinearLayout(context);
            // The title bar spans the full width and is 50 dp high; its rounded orange drawable is
            // set below.
            params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    dpToPx(context,50));
            params.gravity = Gravity.CENTER;
            titleLayout.setLayoutParams(params);
            titleLayout.setBackgroundColor(Color.DKGRAY);
            titleLayout.setGravity(Gravity.CENTER);

            background = new GradientDrawable();
            background.setColor(Color.parseColor("#FF680F"));
            background.setCornerRadius(10);
            titleLayout.setBackground(background);

            //标题文本
            TextView tvTitle = new TextView(context);
            params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER;
            tvTitle.setLayoutParams(params);
            tvTitle.setPadding(dpToPx(context,10), dpToPx(context,10), dpToPx(context,10),
            dpToPx(context,10));
            // TextUtils.isEmpty treats null and the empty string alike, so a builder without
            // setTitle fails here, after the dialog object exists but before any content is set.
            if (!TextUtils.isEmpty(title)) {
                tvTitle.setText(title);
            } else {
                throw new RuntimeException("请设置标题 setTitle");
            }
            tvTitle.setTextSize(18);
            tvTitle.setGravity(Gravity.CENTER);
            tvTitle.setTextColor(Color.WHITE);
            titleLayout.addView(tvTitle);
            layout.addView(titleLayout);


            //QQ按钮
            final ImageButton qqButton = new ImageButton(context);
            // The drawable is looked up by resource name at runtime rather than through a compiled
            // R id.
            qqButton.setBackgroundResource(UniResourceUtil.getDrawableId(context, "uni_qq_login"));
            // Both buttons are 300 dp by 48 dp, which is 600 by 96 pixels at density 2.0.
            params = new LinearLayout.LayoutParams(dpToPx(context,300),
                    dpToPx(context,48));
            params.setMargins(dpToPx(context,5),dpToPx(context,10), dpToPx(context,5),
                    dpToPx(context,10));
            params.gravity = Gravity.CENTER;
            qqButton.setLayoutParams(params);
            // Each button gets new touch and click listeners; the click listener receives both
            // this builder and the dialog being built.
            qqButton.setOnTouchListener(new ButtonAlphaTouchListener(this));
            qqButton.setOnClickListener(new QqPlatformClickListener(this, dialog));
            layout.addView(qqButton);

            //微信按钮
            final ImageButton wxButton = new ImageButton(context);
            wxButton.setBackgroundResource(UniResourceUtil.getDrawableId(context, "uni_wx_login"));
            params = new LinearLayout.LayoutParams(dpToPx(context,300),
                    dpToPx(context,48));
            // With a top margin of zero, the 10 dp gap between the buttons comes only from the QQ
            // button's bottom margin.
            params.setMargins(dpToPx(context,5),0,dpToPx(context,5),
                    dpToPx(context,10));
            params.gravity = Gravity.CENTER;
            wxButton.setLayoutParams(params);
            wxButton.setOnTouchListener(new ButtonAlphaTouchListener(this));
            wxButton.setOnClickListener(new WxPlatformClickListener(this, dialog));
            layout.addView(wxButton);

            // The built layout becomes the whole content; create returns the dialog without
            // showing it, so the caller must call show.
            dialog.setContentView(layout);

            return dialog;
        }
    }
}
