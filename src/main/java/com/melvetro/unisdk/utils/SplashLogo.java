/*
 * Shows a full-screen splash from an asset image for about two seconds, then reports the result to
 * UniListenerManager. showLogo loads the named image and a matching "_icon.png". An icon takes
 * priority and is drawn centred on white, at a size taken from the screen and the extended config;
 * otherwise the full image becomes the background. Both paths use createSplashDialog for the
 * borderless window and showSplashDialog to show it and post a SplashDismissTask that closes it.
 * If neither image loads, the result is reported at once and no dialog is shown.
 */
package com.melvetro.unisdk.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.melvetro.unisdk.platform.PlatformManager;
import com.melvetro.unisdk.platform.UniListenerManager;

public final class SplashLogo {
    private Context context;

    public SplashLogo(Context c) {
        this.context = c;
    }

    /**
     * Builds a dialog that covers the whole display: no title, the fullscreen flag, zero padding,
     * drawing into display cutouts on API 28 and later, a transparent decor and no dim behind it.
     * Callers add the content view after it returns.
     */
    private SplashDialog createSplashDialog() {
        SplashDialog splashDialog = new SplashDialog(this.context);
        // requestWindowFeature must run before any content view is set, which is why callers
        // attach content only after this method returns.
        splashDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = splashDialog.getWindow();
        if (window != null) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams windowParams = window.getAttributes();
            windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            windowParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            windowParams.horizontalMargin = 0.0F;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                windowParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }

            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.setAttributes(windowParams);
            window.getDecorView().setMinimumWidth(this.context.getResources().getDisplayMetrics().widthPixels);
            window.getDecorView().setMinimumHeight(this.context.getResources().getDisplayMetrics().heightPixels);
            window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
            window.setDimAmount(0.0F);
        }

        return splashDialog;
    }

    /**
     * Chooses a scale rate and an axis, then sizes the icon to keep its aspect ratio. The defaults
     * scale by width: 0.25 in landscape (width >= height) and 0.4 in portrait.
     */
    private SplashDialog createLogoDialog(Drawable icon) {
        SplashDialog logoDialog = this.createSplashDialog();
        // 屏幕正方向显示
        WindowManager windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getRealMetrics(outMetrics);
        UniSdkLog.d(SplashDialog.tag, "showLogo : 闪屏icon存在，开始启动闪屏");

        float scaleRate = 0.25F;
        boolean isWidth = true;
        if (outMetrics.widthPixels >= outMetrics.heightPixels) {
            scaleRate = 0.25F;
        } else {
            scaleRate = 0.4F;
        }

        String landIsWidthStr = PlatformManager.getInstance().getExtUniConfig(this.context, "landIsWidth");
        String portraitIsWidthStr = PlatformManager.getInstance().getExtUniConfig(this.context, "portraitIsWidth");
        String landScreenPStr = PlatformManager.getInstance().getExtUniConfig(this.context, "landScreenP");
        String portraitScreenPStr = PlatformManager.getInstance().getExtUniConfig(this.context, "portraitScreenP");
        // The override runs only when landScreenP is set, even in portrait. In portrait, an empty
        // portraitScreenP then makes parseFloat throw; the exception is caught and both defaults
        // stay.
        if (!"".equals(landScreenPStr)) {
            try {
                UniSdkLog.d(SplashDialog.tag, "config logo icon:" + landIsWidthStr);
                UniSdkLog.d(SplashDialog.tag, "config logo icon:" + portraitIsWidthStr);
                UniSdkLog.d(SplashDialog.tag, "config logo icon:" + landScreenPStr);
                UniSdkLog.d(SplashDialog.tag, "config logo icon:" + portraitScreenPStr);
                // The rate is parsed first, so a missing one keeps both defaults.
                if (outMetrics.widthPixels >= outMetrics.heightPixels) {
                    scaleRate = Float.parseFloat(landScreenPStr);
                    // parseBoolean never throws and returns false for anything other than "true"
                    // (in any case). So a set rate with an unset flag switches sizing to the
                    // height axis.
                    isWidth = Boolean.parseBoolean(landIsWidthStr);

                } else {
                    scaleRate = Float.parseFloat(portraitScreenPStr);
                    isWidth = Boolean.parseBoolean(portraitIsWidthStr);
                }

            } catch (Exception e) {
                UniSdkLog.e(SplashDialog.tag, "config logo icon fail:" + e.getMessage());
            }
        }

        RelativeLayout relative = new RelativeLayout(this.context);
        // 纯色背景
        relative.setBackgroundColor(Color.rgb(0xff, 0xff, 0xff));
        relative.setLayoutParams(
                new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // logo
        ImageView logoImg = new ImageView(this.context);
        logoImg.setImageDrawable(icon);
        int w = icon.getMinimumWidth();
        int h = icon.getMinimumHeight();
        float hw = h * 1.0f / w;
        int logoW, logoH;
        // Example: an icon 200 wide and 100 high gives hw = 0.5. On a 1080x1920 portrait screen
        // with rate 0.4, sizing by width gives logoW = 432 and logoH = 216. Sizing by height gives
        // logoH = 768 and logoW = 1536, which is wider than the screen.
        if (isWidth) {
            logoW = (int) (scaleRate * outMetrics.widthPixels);
            logoH = (int) (logoW * hw);
        } else {
            logoH = (int) (scaleRate * outMetrics.heightPixels);
            logoW = (int) (logoH / hw);
        }
        UniSdkLog.d(SplashDialog.tag, "logo sp icon size:" + w + "," + h + "-" + logoW + "," + logoH);
        RelativeLayout.LayoutParams logoImgLayout = new RelativeLayout.LayoutParams(logoW, logoH);
        logoImgLayout.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        logoImg.setLayoutParams(logoImgLayout);
        relative.addView(logoImg);

        relative.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        UniSdkLog.d(SplashDialog.tag,
                "logo sp icon set:" + outMetrics.widthPixels + "," + outMetrics.heightPixels);

        logoDialog.setContentView(relative);
        return logoDialog;
    }

    /**
     * A null dialog returns quietly, and then no result is reported. The Handler binds to the
     * calling thread's looper, so this must run on a thread that has one, such as the main thread;
     * the dismiss task runs on that thread 2000 ms later.
     */
    private void showSplashDialog(SplashDialog dialog) {
        if (dialog == null) {
            return;
        }

        dialog.show();

        long showTime = System.currentTimeMillis();

        UniSdkLog.d(SplashDialog.tag, "闪屏开始:" + showTime);

        Handler handler = new Handler();

        handler.postDelayed(new SplashDismissTask(this, showTime, dialog), 2000);
    }

    /**
     * file must contain a dot. "splash.png" gives base "splash" and icon "splash_icon.png", and
     * "a.b.png" gives base "a". With no dot, indexOf returns -1 and substring throws
     * StringIndexOutOfBoundsException before anything is shown.
     */
    public final void showLogo(String file) {
        String logoFile = file.substring(0, file.indexOf("."));
        Drawable splash = null;
        try {

            splash =
                    AssetUtils.getDrawableFromAsset(context.getApplicationContext(), file);

        } catch (Exception e) {
            UniSdkLog.e(SplashDialog.tag, " splash image load fail:", e);
        }

        Drawable logo = null;
        try {

            logo = AssetUtils
                    .getDrawableFromAsset(context.getApplicationContext(), logoFile + "_icon.png");
        } catch (Exception e) {
            UniSdkLog.d(SplashDialog.tag, "logo sp icon not found, will use splash image");
        }

        if (logo != null) {
            this.showSplashDialog(this.createLogoDialog(logo));
        } else if (splash != null) {
            SplashDialog splashDialog = this.createSplashDialog();
            LinearLayout parent = new LinearLayout(context);
            parent.setOrientation(LinearLayout.VERTICAL);
            parent.setLayoutParams(
                    new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

            // The image is set as the layout's background, so it is stretched to the screen
            // without keeping its aspect ratio.
            parent.setBackground(splash);
            splashDialog.setContentView(parent);
            this.showSplashDialog(splashDialog);
        } else {
            UniSdkLog.d(SplashDialog.tag, "showLogo : 闪屏图片不存在，闪屏结束");
            // With no image the result still carries COMMON_SUCCESS and only the message differs,
            // so listeners that continue on success go straight on.
            UniListenerManager.getInstance()
                    .CallShowLogoResult("showlogo png not found", UniErrCode.COMMON_SUCCESS);
        }
    }
}
