/*
 * Builds a white, rounded alert dialog entirely in code, with a title row, a centred message and a
 * vertical column holding a confirm and a cancel button. Builder collects the texts, the
 * cancelable flag, the cancel button's visibility and the listener. create() reads all of these
 * once to lay out the views, except the listener, which the click handlers read from the Builder
 * at the moment of the click. create() throws a RuntimeException when the title or content is
 * empty, so setTitle and setContent must be given text first. Each button dismisses the dialog
 * before reporting to the listener, if one is set.
 */
package com.melvetro.unisdk.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 自定义Dialog
 */
public class CommonDialog extends Dialog {

    public CommonDialog(Context context) {
        super(context);
    }

    /**
     * 按钮点击监听
     */
    public interface OnCommonDialogClickListener {
        /**
         * Called only after the confirm button has already dismissed the dialog.
         */
        void confirm();

        /**
         * Reached only from the cancel button's click handler, so closing a cancelable dialog with
         * the back key never calls it.
         */
        void cancel();
    }

    public static class Builder {
        private Context mContext;
        //提示内容
        private String mContentStr = "";
        /**
         * There is no default title, and the content defaults to empty, so create() throws unless
         * both setTitle and setContent received non-empty text.
         */
        private String mTitleStr;
        //确定按钮文字
        private String mConfirmStr = "确定";
        //取消按钮文字 "取消"
        private String mCancelStr = "取消";
        //是否可以取消
        private boolean mCancelableFlag = false;
        //是否隐藏取消按钮
        private int mHideCancel = View.VISIBLE;
        private TextView tvTitle, tvContent;
        private Button btnConfirm, btnCancel;
        /**
         * Each Builder's dialogs call the listener set on that Builder.
         */
        OnCommonDialogClickListener mListener;

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder(Context context, String mConfirm, String mCancel) {
            this.mContext = context;
            this.mConfirmStr = mConfirm;
            this.mCancelStr = mCancel;
        }

        /**
         * Setting the listener here has the same effect as calling setOnCommonDialogClick
         * afterwards.
         */
        public Builder(Context context, String mConfirm, String mCancel, OnCommonDialogClickListener
                mListener) {
            this.mContext = context;
            this.mConfirmStr = mConfirm;
            this.mCancelStr = mCancel;
            this.mListener = mListener;
        }

        //设置content
        public Builder setContent(String mContent) {
            this.mContentStr = mContent;
            return this;
        }

        /*设置标题*/
        public Builder setTitle(String s) {
            this.mTitleStr = s;
            return this;
        }

        //设置是否可以取消
        public Builder setCancelable(boolean cancelableFlag) {
            this.mCancelableFlag = cancelableFlag;
            return this;
        }

        //设置点击事件
        public Builder setOnCommonDialogClick(OnCommonDialogClickListener listener) {
            this.mListener = listener;
            return this;
        }

        //取消按钮是否隐藏
        public Builder hideCancelButton(int flag) {
            // flag goes straight to View.setVisibility on the cancel button. View.GONE removes its
            // slot from the column, while View.INVISIBLE leaves a blank 32dp gap.
            mHideCancel = flag;
            return this;
        }

        /**
         * Each call builds a new dialog and view tree from the Builder's current values, so one
         * Builder can produce several dialogs.
         */
        public CommonDialog create() {
            //代码添加自定义布局
            final CommonDialog dialog = new CommonDialog(mContext);
            // This must come before setContentView at the end, because Android rejects window
            // features requested after content is added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A transparent window background lets the layout's rounded drawable show instead of
            // the default dialog frame.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.getWindow().getDecorView().setPadding(dipTopx(mContext, 20), 0, dipTopx(mContext, 20), 0);
            // The default is false, so the back key and taps outside leave the dialog open and
            // only the buttons close it.
            dialog.setCancelable(mCancelableFlag);

            LinearLayout layout = new LinearLayout(mContext);
            layout.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams layout_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            layout.setLayoutParams(layout_params);
            layout.setBackgroundColor(Color.WHITE);
            GradientDrawable normalBackground = new GradientDrawable();
            normalBackground.setColor(Color.parseColor("#FFFFFF"));
            normalBackground.setCornerRadius(dipTopx(mContext, 15));
            // This replaces the plain white set two lines above with a white drawable rounded at
            // 15dp.
            layout.setBackground(normalBackground);
            //标题布局 (子LinearLayout)
            LinearLayout titleLayout = new LinearLayout(mContext);
            LinearLayout.LayoutParams titleLayout_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dipTopx(mContext, 40));
            titleLayout_params.gravity = Gravity.CENTER;
            titleLayout.setLayoutParams(titleLayout_params);//设置布局大小
            titleLayout.setBackgroundColor(Color.DKGRAY);
            titleLayout.setGravity(Gravity.CENTER);//设置布局内容居中对齐
            titleLayout.setMinimumWidth(dipTopx(mContext, 350));//设置最小宽度
            // Clearing the background drops the dark grey set just above, so the title row shows
            // the card's white.
            titleLayout.setBackground(null);
            TextView tvTitle = new TextView(mContext);
            LinearLayout.LayoutParams title_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            title_params.gravity = Gravity.CENTER;
            tvTitle.setLayoutParams(title_params);
            tvTitle.setPadding(dipTopx(mContext, 3), dipTopx(mContext, 3), dipTopx(mContext, 3), dipTopx(mContext, 3));
            //设置数据
            if (TextUtils.isEmpty(mTitleStr)) {
                throw new RuntimeException("请设置标题 setTitle");
            }
            tvTitle.setText(mTitleStr);
            tvTitle.setTextSize(18);
            tvTitle.setGravity(Gravity.CENTER);
            tvTitle.setTextColor(Color.parseColor("#FF8F15"));
            titleLayout.addView(tvTitle);
            layout.addView(titleLayout);

            //内容TextView (子LinearLayout)
            TextView tvContent = new TextView(mContext);
            LinearLayout.LayoutParams content_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The 40dp margins above and below give the message its space between the title and
            // the buttons.
            content_params.setMargins(dipTopx(mContext, 20), dipTopx(mContext, 40), dipTopx(mContext, 20),
                    dipTopx(mContext, 40));
            content_params.gravity = Gravity.CENTER;
            tvContent.setLayoutParams(content_params);
            tvContent.setGravity(Gravity.CENTER);
            //数据设置
            if (TextUtils.isEmpty(mContentStr)) {
                throw new RuntimeException("请设置提示内容 setContent");
            }
            tvContent.setText(mContentStr);
            tvContent.setTextColor(Color.parseColor("#525252"));
            tvContent.setTextSize(16);
            layout.addView(tvContent);

            //按钮布局 (子LinearLayout)
            LinearLayout buttonLayout = new LinearLayout(mContext);
            buttonLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            //布局大小
            LinearLayout.LayoutParams btnLayout_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            btnLayout_params.setMargins(0, 0, 0, dipTopx(mContext, 12));
            //设置布局大小
            buttonLayout.setLayoutParams(btnLayout_params);
            buttonLayout.setOrientation(LinearLayout.VERTICAL);
            //取消 btnCancel
            Button btnCancel = new Button(mContext);
            LinearLayout.LayoutParams btnCancel_params = new LinearLayout.LayoutParams(dipTopx(mContext,
                    193.2f), dipTopx(mContext, 32));
            // The 6dp top margin separates cancel from the confirm button, which sits above it
            // because confirm is added to the column first.
            btnCancel_params.topMargin = dipTopx(mContext, 6f);
            btnCancel.setLayoutParams(btnCancel_params);
            btnCancel.setText(mCancelStr);
            btnCancel.setTextSize(16);
            btnCancel.setTextColor(Color.parseColor("#848484"));
            //设置边距
            btnCancel.setPadding(dipTopx(mContext, 3), dipTopx(mContext, 3), dipTopx(mContext, 3), dipTopx(mContext, 3));
            btnCancel.setVisibility(mHideCancel);
            GradientDrawable cancel_normal = new GradientDrawable();//创建drawable
            StateListDrawable cancel = new StateListDrawable();
            cancel_normal.setColor(Color.parseColor("#FFFFFF"));
            // The 0.6dp stroke still rounds to at least 1 px: at density 2 it gives 1.2+0.5=1.7,
            // which becomes 1.
            cancel_normal.setStroke(dipTopx(mContext, 0.6f), Color.parseColor("#848484"));
            cancel_normal.setShape(GradientDrawable.RECTANGLE);
            // This radius of 10 is in raw pixels and does not pass through dipTopx, unlike the
            // other sizes.
            cancel_normal.setCornerRadius(10);
            GradientDrawable cancel_pressed = new GradientDrawable();//创建drawable
            cancel_pressed.setColor(Color.parseColor("#FFFFFF"));
            cancel_pressed.setStroke(dipTopx(mContext, 0.6f), Color.parseColor("#848484"));
            cancel_pressed.setShape(GradientDrawable.RECTANGLE);
            cancel_pressed.setCornerRadius(10);
            // Order matters here. StateListDrawable uses the first state set that matches, and the
            // empty set matches every state, so the pressed entry must be added before the
            // default.
            cancel.addState(new int[]{android.R.attr.state_pressed}, cancel_pressed);
            cancel.addState(new int[]{}, cancel_normal);
            btnCancel.setBackground(cancel);

            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Dismissing comes first, so the dialog is already closing when the listener
                    // runs.
                    dialog.dismiss();
                    // A null listener is allowed; the click then only closes the dialog.
                    if (mListener != null) {
                        mListener.cancel();
                    }
                }
            });


            //确定 btnConfirm
            Button btnConfirm = new Button(mContext);
            LinearLayout.LayoutParams btnConfirm_params = new LinearLayout.LayoutParams(dipTopx(mContext,

                    193.2f), dipTopx(mContext, 32));
            btnConfirm.setLayoutParams(btnConfirm_params);
            btnConfirm.setText(mConfirmStr);
            btnConfirm.setTextSize(16);
            btnConfirm.setTextColor(Color.parseColor("#FFFBE6"));
            //设置边距
            btnConfirm.setPadding(dipTopx(mContext, 3), dipTopx(mContext, 3), dipTopx(mContext, 3), dipTopx(mContext, 3));
            GradientDrawable confirm_normal = new GradientDrawable();//创建drawable
            StateListDrawable confirm = new StateListDrawable();
            confirm_normal.setColor(Color.parseColor("#FF8F24"));
            confirm_normal.setShape(GradientDrawable.RECTANGLE);
            confirm_normal.setCornerRadius(10);
            GradientDrawable confirm_pressed = new GradientDrawable();//创建drawable
            confirm_pressed.setColor(Color.parseColor("#FF8F24"));
            confirm_pressed.setShape(GradientDrawable.RECTANGLE);
            confirm_pressed.setCornerRadius(10);
            confirm.addState(new int[]{android.R.attr.state_pressed}, confirm_pressed);
            confirm.addState(new int[]{}, confirm_normal);
            btnConfirm.setBackground(confirm);

            btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    if (mListener != null) {
                        mListener.confirm();
                    }
                }
            });


            //把它添加到按钮布局总
            buttonLayout.addView(btnConfirm);
            buttonLayout.addView(btnCancel);
            //把它添加到底层布局总
            layout.addView(buttonLayout);
            //添加到dialog中
            dialog.setContentView(layout);

            // The dialog is returned without being shown; the caller must call show().
            return dialog;
        }

        /**
         * Multiplies by the screen density and rounds to the nearest pixel. At density 2.75,
         * 193.2dp gives 531.3+0.5=531.8, which becomes 531 px.
         */
        public int dipTopx(Context context, float dipValue) {
            final float scale = context.getResources().getDisplayMetrics().density;
            return (int) (dipValue * scale + 0.5f);
        }

        /**
         * This is the inverse of dipTopx, rounded half up. At density 2.75, 531 px gives
         * 193.09+0.5, which becomes 193 dp.
         */
        public int pxTodip(Context context, float pxValue) {
            final float scale = context.getResources().getDisplayMetrics().density;
            return (int) (pxValue / scale + 0.5f);
        }
    }

}
