package com.torvenix.basics.image;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.core.lib.util.ObjectUtils;
import com.core.lib.util.ToastUtils;
import com.interjoke.comical.R;
import com.torvenix.common.AppConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Static helpers that load images and save downloaded ones into AppConfig.SAVE_DIR, then ask the
 * media scanner to index the new file so it shows up in the gallery.
 */
public class ImageHelper {

    /*加载图片*/
    public static void loadImage(Context context, String uri, ImageView imageView) {
        Glide.with(context).applyDefaultRequestOptions(new RequestOptions().fitCenter()).load(uri).into(imageView);
    }

    /*下载图片并保存到相册*/
    public static void saveImage(final Context context, final String uri) {
        Glide.with(context).asBitmap()
                .load(uri)
                .apply(new RequestOptions().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        saveBitmapToGallery(context, resource, uri);
                    }
                });
    }

    /*
         图片保存
         @param context
         @param uri
    */
    public static void saveImageAndNotify(Context context, String uri) {
        downloadAndSave(context, uri, true);
    }

    /**
     * The blocking get() waits for the download, so it runs on a fresh thread rather than the
     * caller's. Any exception ends the thread with nothing saved and no toast.
     */
    public static void downloadAndSave(final Context context, final String uri, final boolean showNotify) {
        new Thread() {
            @Override
            public void run() {
                try {
                    File file = Glide.with(context)
                            .download(uri)
                            .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                            .get();
                    // Runs on this worker thread, which is why saveGifToGallery posts its toast to
                    // the main thread.
                    saveGifToGallery(context, file, showNotify);
                } catch (Exception e) {
                }
            }
        }.start();
    }

    /*
        复制文件
        @param s
        @param t
     */
    public static void copyFile(String s, String t) throws IOException {
        // Copies s to t in 4096-byte chunks. Any IOException, including a missing source or
        // destination folder, ends the copy and reaches the caller. The finally block closes
        // whichever streams were opened.
        FileInputStream in = null;
        FileOutputStream out = null;
        try {
            in = new FileInputStream(s);
            out = new FileOutputStream(t);
            byte[] buffer = new byte[4096];
            int i;
            while ((i = in.read(buffer)) > 0) {
                out.write(buffer, 0, i);
            }
        } finally {
            try {
                if (ObjectUtils.isNotNull(out)) {
                    out.close();
                }
                if (ObjectUtils.isNotNull(in)) {
                    in.close();
                }
            } catch (IOException e) {
            }
        }
    }

    /*
        保存GIFFile文件
        @param context
        @param gif
        @param showNotify
     */
    public static void saveGifToGallery(final Context context, File gif, boolean showNotify) throws IOException {
        // Plain concatenation, so SAVE_DIR must end with a path separator. The name is the
        // millisecond clock, e.g. 1500000000000.gif, so two saves in the same millisecond share
        // one name.
        String destFileName = AppConfig.SAVE_DIR + System.currentTimeMillis() + ".gif";
        copyFile(gif.getPath(), destFileName);
        // Asks the media scanner to index the copied file; a failed copy has thrown before this.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(destFileName)));
        context.sendBroadcast(intent);
        if (showNotify) {
            // The toast is shown on the main thread, so this worker thread can end.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.show(R.string.download_succ);
                }
            });
        }
    }

    /*
        保存图片到相册,并发通知刷新
        @param context
        @param bmp
        @param uri
     */
    public static void saveBitmapToGallery(final Context context, Bitmap bmp, String uri) {
        String destFileName = System.currentTimeMillis() + (uri.endsWith(".gif") ? ".gif" : ".jpg");
        // File(parent, child) adds the separator, so SAVE_DIR needs no trailing one here.
        File file = new File(AppConfig.SAVE_DIR, destFileName);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Runs after the finally block only when the write succeeded; a failed one returned above.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));
        context.sendBroadcast(intent);
        ToastUtils.show(R.string.download_succ);
    }
}
