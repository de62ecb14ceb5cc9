/*
 * Reads files bundled in the app's assets, either as one UTF-8 string or as a drawable, and logs
 * failures through UniSdkLog instead of throwing them. Each helper returns a fallback ("" or null)
 * when the asset can't be used, so callers must check the result.
 */
package com.melvetro.unisdk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class AssetUtils {
    private static String fileTag = "FileUtils";

    /**
     * Lines are joined with no separator, so a file holding "a" and "b" on two lines comes back as
     * "ab". A missing asset gives "", and a read error part way through keeps the lines read so
     * far.
     */
    public static String readAssetToString(Context context, String fileName) {
        String content = "";
        try {
            InputStream is = context.getAssets().open(fileName);
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            String line = null;
            while ((line = reader.readLine()) != null) {
                content += line;
            }
            reader.close();
        } catch (IOException e) {
            UniSdkLog.d(fileTag, "readFileToString：" + fileName + "不存在");
        } catch (Exception e) {
            e.printStackTrace();
        }
        UniSdkLog.d(fileTag, "readFileToString jsonStr=" + content);
        return content;
    }

    /**
     * The stream is closed by try-with-resources. Null is returned when the asset is missing or
     * unreadable, and also when it is not a decodable image, because decodeStream then gives null.
     */
    public static Drawable getDrawableFromAsset(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (null != bitmap) {
                // Before API 14 the constructor without Resources is used; later versions pass
                // Resources so the bitmap gets the display density.
                if (android.os.Build.VERSION.SDK_INT < 14) {
                    return new BitmapDrawable(bitmap);
                } else {
                    return  new BitmapDrawable(context.getResources(), bitmap);
                }
            }
        } catch (FileNotFoundException ex) {
            UniSdkLog.e(fileTag, path + "文件未定义");
        } catch (IOException e) {
            UniSdkLog.e(fileTag, path + "getDrawableFromAsset io异常");
        }
        return null;
    }
}
