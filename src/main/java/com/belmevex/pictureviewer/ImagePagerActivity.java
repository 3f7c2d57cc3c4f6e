/*
 * Shows a full-screen black pager of images described by a PictureConfig taken from the Intent. A
 * position label such as "3/10" sits at the bottom centre, and a save label sits at the bottom
 * right when needDownload is set. The layout is built in code as a FrameLayout holding the
 * ViewPager and the text labels. ImageAdapter makes one ImageView per page and loads that index's
 * URL with Glide, using placeHolder while loading and on error. Saving copies the file Glide
 * fetches for the current page into a folder on external storage on a worker thread, then reports
 * the result with a toast on the UI thread.
 */
package com.belmevex.pictureviewer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 全屏左右滑动看大图，底部显示“当前/总数”；needDownload 时可把当前图片保存到 downloadPath
 */
public class ImagePagerActivity extends Activity {

    /**
     * Key under which startActivity stores the config and onCreate reads it back; both sides must
     * use this same key.
     */
    private static final String EXTRA_CONFIG = "pictureConfig";

    private PictureConfig config;
    private ViewPager viewPager;
    private TextView tvIndicator;

    public static void startActivity(Context context, PictureConfig config) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putExtra(EXTRA_CONFIG, config);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every later step reads listData, position and the other fields from this deserialized
        // config.
        config = (PictureConfig) getIntent().getSerializableExtra(EXTRA_CONFIG);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        viewPager = new ViewPager(this);
        root.addView(viewPager);
        tvIndicator = bottomText(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        root.addView(tvIndicator);
        if (config.needDownload) {
            TextView tvSave = bottomText(Gravity.BOTTOM | Gravity.RIGHT);
            tvSave.setText("保存");
            tvSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Saves the page shown at click time, not the start page.
                    savePicture(config.listData.get(viewPager.getCurrentItem()));
                }
            });
            root.addView(tvSave);
        }
        setContentView(root);

        viewPager.setAdapter(new ImageAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        // showIndicator is also called directly because choosing page 0, which is already current,
        // fires no page change event.
        viewPager.setCurrentItem(config.position);
        showIndicator(config.position);
    }

    private TextView bottomText(int gravity) {
        TextView textView = new TextView(this);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(16);
        // Converts 16 dp to pixels; at density 2.0 the padding is 32 px on each side.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
        return textView;
    }

    private void showIndicator(int position) {
        // Shows a 1-based index: position 0 of 5 images reads "1/5".
        tvIndicator.setText((position + 1) + "/" + config.listData.size());
    }

    /**
     * 在后台线程取 Glide 缓存的文件，复制到 外部存储/downloadPath 下
     */
    private void savePicture(final String url) {
        // Glide's submit().get() blocks until the file is ready, so this work must stay off the
        // main thread.
        new Thread() {
            @Override
            public void run() {
                String message;
                try {
                    // Returns the file Glide holds for this URL and downloads it if needed; any
                    // exception here or in copy leads to the failure message.
                    File source = Glide.with(ImagePagerActivity.this).asFile().load(url).submit().get();
                    File dir = new File(Environment.getExternalStorageDirectory(), config.downloadPath);
                    dir.mkdirs();
                    // Names the file after the current time in milliseconds, so repeated saves
                    // produce separate files.
                    File target = new File(dir, System.currentTimeMillis() + ".jpg");
                    copy(source, target);
                    message = "图片已保存到" + target.getAbsolutePath();
                } catch (Exception e) {
                    message = "保存失败";
                }
                final String toast = message;
                // Toasts must be shown on the UI thread, so the message is posted back to it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ImagePagerActivity.this, toast, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }.start();
    }

    /**
     * Copies source to target in 8 KB chunks. If the output cannot be opened, the input is closed
     * before the exception is rethrown; otherwise both streams are closed in finally.
     */
    private static void copy(File source, File target) throws Exception {
        InputStream in = new FileInputStream(source);
        OutputStream out;
        try {
            out = new FileOutputStream(target);
        } catch (Exception e) {
            in.close();
            throw e;
        }
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
    }

    private class ImageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return config.listData.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so an identity check
            // is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(ImagePagerActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            container.addView(imageView);
            Glide.with(ImagePagerActivity.this).load(config.listData.get(position))
                    .apply(new RequestOptions().placeholder(config.placeHolder).error(config.placeHolder))
                    .into(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the ImageView returned by instantiateItem, so removing it drops that
            // page's view.
            container.removeView((View) object);
        }
    }
}
