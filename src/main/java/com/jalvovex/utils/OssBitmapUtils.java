package com.jalvovex.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class OssBitmapUtils {

    /**
     * Encodes at JPEG quality 100 with no size cap and saves it to the external storage root,
     * named by the time to the second. I/O errors are only printed, and the File is returned
     * either way.
     */
    public static File compressImage(Bitmap bitmap) {
        ByteArrayOutputStream ByteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, ByteArrayOutputStream);// 质量压缩方法，把压缩后的数据存放到ByteArrayOutputStream中，100表示不压缩，0表示压缩到最小
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = new Date(System.currentTimeMillis());
        String str = sdf.format(date);
        File file = new File(Environment.getExternalStorageDirectory(), str + ".jpg");

        writeToFile(file, ByteArrayOutputStream);
        // The caller's bitmap is recycled here, so it cannot be drawn or compressed again after
        // this call.
        recycleBitmap(bitmap);
        return file;
    }


    /**
     * 把压缩后的数据写入到文件中; a failed write is logged and gives false, and the stream is always
     * closed.
     */
    private static boolean writeToFile(File file, ByteArrayOutputStream bytes) {
        try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
            fileOutputStream.write(bytes.toByteArray());
            fileOutputStream.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 释放图片
     */
    public static void recycleBitmap(Bitmap... bitmaps) {
        if (bitmaps == null) {
            return;
        }
        for (Bitmap bm : bitmaps) {
            if (null != bm && !bm.isRecycled()) {
                bm.recycle();
            }
        }
    }



    /**
     * 描述：压缩方法2：质量压缩
     *
     * @param bitmap 要压缩的Bitmap对象
     */
    public static String compressImage(Bitmap bitmap, String orderNo) {
        // Unlike the method above, this caps the JPEG size and puts orderNo in the file name,
        // returning the absolute path as a String.
        ByteArrayOutputStream ByteArrayOutputStream = new ByteArrayOutputStream();
        // 质量压缩方法
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, ByteArrayOutputStream); // 100表示不压缩，0表示压缩到最小

        // 循环判断压缩后图片是否超过限制大小
        while (ByteArrayOutputStream.toByteArray().length / 1024 > 101 && quality > 0) {
            // 清空ByteArrayOutputStream
            ByteArrayOutputStream.reset();
            // Quality steps down by 10 per pass (100, 90, 80, ...) until size / 1024 <= 101 or
            // quality reaches 0, so any result under 104448 bytes (102 * 1024) passes. The buffer
            // is reset first because compress appends to it.
            quality -= 10;
            // 按quality压缩，把压缩后的数据存放到ByteArrayOutputStream中
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, ByteArrayOutputStream);
            int length = ByteArrayOutputStream.toByteArray().length;

        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = new Date(System.currentTimeMillis());
        // Two calls in the same second with the same orderNo produce the same name, and the second
        // overwrites the first.
        String str = sdf.format(date) + "-" + orderNo + ".jpg";
        File file = new File(Environment.getExternalStorageDirectory(), str);
        boolean written = writeToFile(file, ByteArrayOutputStream);
        recycleBitmap(bitmap);
        // Built from the same directory and name as the file written above; a failed write
        // returns null.
        return written ? Environment.getExternalStorageDirectory() + "/" + str : null;
    }

    /**
     * Same size cap as above, but writes into the app's cache directory, which needs no storage
     * permission. The bitmap is left to the caller; a failed write returns null.
     */
    public static String compressImage(Context context, Bitmap bitmap, String orderNo) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.toByteArray().length / 1024 > 101 && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        String name = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + "-" + orderNo + ".jpg";
        File file = new File(context.getCacheDir(), name);
        return writeToFile(file, out) ? file.getAbsolutePath() : null;
    }
}
