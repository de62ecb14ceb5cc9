/*
 * Clickable span for the privacy link in the dialog's subtitle. A click sends a view intent for
 * the stored URL through an app chooser when some app can handle it; otherwise it shows a short
 * toast. The span draws its text orange without an underline.
 */
package com.melvetro.unisdk.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Toast;

public final class PrivacyLinkSpan extends ClickableSpan {
    private Context context;

    private String url;
    final PrivacyDialogBuilder owner;

    public PrivacyLinkSpan(PrivacyDialogBuilder owner, Context context, String url) {
        this.owner = owner;
        this.context = context;
        this.url = url;
    }

    public final void onClick(View widget) {
        // 启动浏览器
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        // The chooser opens only when at least one activity resolves the view intent; with no
        // handler, the user gets the toast instead.
        if(intent.resolveActivity(context.getPackageManager())!=null){//可以接收
            context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
        }else{
            // The toast uses the application context rather than the span's stored context.
            Toast.makeText(context.getApplicationContext(), "未找到浏览器", Toast.LENGTH_SHORT).show();
        }
    }

    public final void updateDrawState(TextPaint textPaint) {
        textPaint.setColor(Color.parseColor("#FF8F24"));
        textPaint.setUnderlineText(false);
    }
}
