// Stand-in for ImageSelector's picker screen (com.yuyh.library.imgsel, not served by any registry): written from the app's callers.
package com.yuyh.library.imgsel.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the pictures of the device's Pictures folder under the configured title bar. A tap returns
 * that picture's path under "result", cropped and scaled to the configured size when needCrop is set.
 */
public class ISListActivity extends AppCompatActivity {
    public static final String EXTRA_CONFIG = "config";
    private ISListConfig config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = (ISListConfig) getIntent().getSerializableExtra(EXTRA_CONFIG);
        getWindow().setStatusBarColor(config.statusBarColor);
        TextView title = new TextView(this);
        title.setText(config.title);
        title.setTextColor(config.titleColor);
        title.setBackgroundColor(config.titleBgColor);
        title.setTextSize(18);
        title.setPadding(24, 24, 24, 24);
        title.setCompoundDrawablesWithIntrinsicBounds(config.backResId, 0, 0, 0);
        title.setOnClickListener(v -> finish());

        List<String> paths = new ArrayList<>();
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        for (File file : files == null ? new File[0] : files) {
            if (file.getName().toLowerCase().matches(".*\\.(png|jpe?g|webp|gif|bmp)")) {
                paths.add(file.getAbsolutePath());
            }
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, paths));
        list.setOnItemClickListener((parent, view, position, id) -> choose(paths.get(position)));

        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.addView(title);
        page.addView(list);
        setContentView(page);
    }

    private void choose(String path) {
        ArrayList<String> result = new ArrayList<>();
        try {
            result.add(config.needCrop ? crop(path) : path);
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("result", result));
        finish();
    }

    /**
     * Cuts the largest centred part of the configured aspect out of the picture, scales it to the
     * configured size and stores it in the cache folder.
     */
    private String crop(String path) throws IOException {
        Bitmap source;
        try (FileInputStream in = new FileInputStream(path)) {
            source = BitmapFactory.decodeStream(in);
        }
        if (source == null) {
            throw new IOException("not a picture: " + path);
        }
        int width = source.getWidth(), height = source.getHeight();
        if (width * config.aspectY > height * config.aspectX) {
            width = height * config.aspectX / config.aspectY;
        } else {
            height = width * config.aspectY / config.aspectX;
        }
        Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);
        Bitmap scaled = Bitmap.createScaledBitmap(cropped, config.outputX, config.outputY, true);
        File out = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            scaled.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        return out.getAbsolutePath();
    }
}
