// Stand-in of zxinglibrary's scanner (com.yzq.zxinglibrary): there is no camera, so the "camera view" is the
// newest image files in the app's and the shared Pictures/DCIM folders. The first QR/bar code that zxing
// reads in them is returned as extra "codedContent" (RESULT_OK); if none is read, the screen says so and
// Back cancels.
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CaptureActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("扫一扫");
        List<File> images = new ArrayList<>();
        collect(getExternalFilesDir(Environment.DIRECTORY_PICTURES), images);
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), images);
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), images);
        Collections.sort(images, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        for (File image : images) {
            String text = decode(image);
            if (text != null) {
                setResult(RESULT_OK, new Intent().putExtra("codedContent", text));
                finish();
                return;
            }
        }
        TextView hint = new TextView(this);
        hint.setGravity(Gravity.CENTER);
        hint.setText("未识别到二维码");
        setContentView(hint);
    }

    private static void collect(File dir, List<File> out) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            String name = f.getName().toLowerCase();
            if (f.isDirectory()) collect(f, out);
            else if (name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".jpeg")) out.add(f);
        }
    }

    private static String decode(File file) {
        Bitmap bitmap;
        try (InputStream in = new FileInputStream(file)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
        if (bitmap == null) return null;
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        try {
            // Each file is read as a full-size bitmap and decoded with the default
            // MultiFormatReader settings. The library's scanner decodes camera frames inside its
            // viewfinder instead.
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }
}
