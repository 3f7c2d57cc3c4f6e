// Stand-in of Matisse's picker screen (com.zhihu.matisse): a grid of the image files found in the
// app's and the shared Pictures/DCIM folders, newest first; tap to select (up to maxSelectable),
// "确定" returns the chosen paths (read with Matisse.obtainPathResult).
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.SelectionCreator;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MatisseActivity extends Activity {
    private SelectionCreator spec;
    private final List<File> images = new ArrayList<>();
    private final ArrayList<String> selected = new ArrayList<>();
    private int cellSize;
    private BaseAdapter adapter;
    private Button done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        spec = SelectionCreator.current;
        // With no options stored by SelectionCreator.forResult, the screen closes at once and the
        // caller gets RESULT_CANCELED with no data.
        if (spec == null) {
            super.onCreate(savedInstanceState);
            finish();
            return;
        }
        if (spec.themeId != 0) setTheme(spec.themeId);
        super.onCreate(savedInstanceState);
        setRequestedOrientation(spec.orientation);
        setTitle("选择图片");
        // Folders are searched only two levels below each root, so deeper images are not listed.
        // Matisse lists images from the device's media store instead.
        collect(getExternalFilesDir(Environment.DIRECTORY_PICTURES), 2);
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), 2);
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), 2);
        Collections.sort(images, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        cellSize = spec.gridExpectedSize > 0 ? spec.gridExpectedSize : getResources().getDisplayMetrics().widthPixels / 3;

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams fill = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1);
        if (images.isEmpty()) {
            TextView empty = new TextView(this);
            empty.setText("没有找到图片");
            empty.setGravity(Gravity.CENTER);
            root.addView(empty, fill);
        } else {
            GridView grid = new GridView(this);
            grid.setColumnWidth(cellSize);
            grid.setNumColumns(GridView.AUTO_FIT);
            grid.setAdapter(adapter = new ImageAdapter());
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    toggle(images.get(position).getAbsolutePath());
                }
            });
            root.addView(grid, fill);
        }
        done = new Button(this);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the path list is returned. Matisse also returns the chosen items as content
                // Uris under another key, read by Matisse.obtainResult, and this picker does not
                // set that key.
                setResult(RESULT_OK, new Intent().putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, selected));
                finish();
            }
        });
        root.addView(done);
        updateDone();
        setContentView(root);
    }

    private void collect(File dir, int depth) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.isDirectory() && depth > 0) collect(f, depth - 1);
            else if (f.isFile() && spec.accepts(f)) images.add(f);
        }
    }

    private void toggle(String path) {
        if (!selected.remove(path)) {
            if (selected.size() >= spec.maxSelectable) {
                Toast.makeText(this, "最多只能选择 " + spec.maxSelectable + " 张", Toast.LENGTH_SHORT).show();
                return;
            }
            selected.add(path);
        }
        adapter.notifyDataSetChanged();
        updateDone();
    }

    private void updateDone() {
        done.setText("确定(" + selected.size() + "/" + spec.maxSelectable + ")");
        done.setEnabled(!selected.isEmpty());
    }

    private class ImageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FrameLayout cell = (FrameLayout) convertView;
            if (cell == null) {
                cell = new FrameLayout(MatisseActivity.this);
                cell.setLayoutParams(new AbsListView.LayoutParams(cellSize, cellSize));
                ImageView image = new ImageView(MatisseActivity.this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(image, new FrameLayout.LayoutParams(cellSize, cellSize));
                TextView mark = new TextView(MatisseActivity.this);
                mark.setTextColor(Color.WHITE);
                mark.setBackgroundColor(0xFF1E8AE8);
                mark.setPadding(12, 4, 12, 4);
                cell.addView(mark, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            }
            File file = images.get(position);
            ImageView image = (ImageView) cell.getChildAt(0);
            if (spec.imageEngine != null) {
                spec.imageEngine.loadThumbnail(MatisseActivity.this, (int) (cellSize * spec.thumbnailScale), image, Uri.fromFile(file));
            }
            TextView mark = (TextView) cell.getChildAt(1);
            int index = selected.indexOf(file.getAbsolutePath());
            mark.setVisibility(index < 0 ? View.GONE : View.VISIBLE);
            mark.setText(spec.countable ? String.valueOf(index + 1) : "✓");
            return cell;
        }
    }
}
