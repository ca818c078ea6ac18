package com.velletix.bigdata.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

public class BitmapUtils {
    /** Decode hints: QR codes only, UTF-8, try harder. */
    public static final Map<DecodeHintType, Object> DECODE_OPTION = new EnumMap<>(DecodeHintType.class);

    static {
        DECODE_OPTION.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        DECODE_OPTION.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        DECODE_OPTION.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
    }

    /** A bitmap from base64 image data (a data: prefix allowed), or null. */
    public static Bitmap toBitmap(String base64) {
        if (StringUtils.isEmpty(base64)) {
            return null;
        }
        byte[] bytes = Base64.decode(base64.substring(base64.indexOf(',') + 1), Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /** Reads the text of the QR code in the bitmap; "" when there is none. */
    public static void decodeQrCode(Map<DecodeHintType, Object> hints, Bitmap bitmap, Callback callback) {
        String text = "";
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            try {
                text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints).getText();
            } catch (Exception e) {
                LogUtils.log("decodeQrCode", e);
            }
        }
        callback.onResult(text);
    }

    public interface Callback {
        void onResult(String text);
    }
}
