/*
 * Holds a room link that is waiting to reach the game, plus helpers for loading an asset bitmap
 * and building request ids.
 */
package com.telrario.tianheiiapppay.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.telrario.zlstools.BuildConfig;

import java.io.IOException;
import java.io.InputStream;

public class AppConst {

    public static String SHARE_INFO = null; //房间链接信息（JSON）

    public static final String APP_PACKAGE_NAME = BuildConfig.APPLICATION_ID;

    //从 assets 读取图片
    public static Bitmap getImageFromAssetsFile(Context context, String fileName) throws IOException {
        // Try-with-resources closes the asset stream even when decoding throws.
        try (InputStream is = context.getAssets().open(fileName)) {
            return BitmapFactory.decodeStream(is);
        }
    }

    public static String buildTransaction(String type) {
        // Appends the nanosecond clock to the type, so "webpage" yields "webpage" followed by
        // digits, and ids differ between calls.
        return type + System.nanoTime();
    }
}
