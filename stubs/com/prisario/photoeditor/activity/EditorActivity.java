package com.prisario.photoeditor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prisario.photoeditor.manager.EditorLauncher;
import com.prisario.photoeditor.manager.GoHomeDelegate;

import java.util.ArrayList;
import java.util.List;

import item.FilterItem;

/** Stand-in for the photo editor library: its editor, collage, freestyle, stitch, multi-fit and poster screens. It
 * shows the photos (or template preview) it was given, the filter sets of the app's menu provider,
 * and a Home button when the caller handed a home action. */
public class EditorActivity extends Activity {
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_PATHS = "paths";
    private static final String EXTRA_HOME = "home";

    public static void open(Activity activity, int requestCode, String title, ArrayList<String> paths, GoHomeDelegate home) {
        Intent intent = new Intent(activity, EditorActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putStringArrayListExtra(EXTRA_PATHS, paths);
        intent.putExtra(EXTRA_HOME, home);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra(EXTRA_TITLE));
        title.setTextSize(20);
        root.addView(title);
        final GoHomeDelegate home = (GoHomeDelegate) getIntent().getSerializableExtra(EXTRA_HOME);
        if (home != null) {
            Button button = new Button(this);
            button.setText("Home");
            button.setOnClickListener(v -> home.goHome(this));
            root.addView(button);
        }
        EditorLauncher launcher = EditorLauncher.getInstance();
        if (launcher != null && launcher.getConfig().menuProvider != null) {
            LinearLayout filters = new LinearLayout(this);
            for (Object o : launcher.getConfig().menuProvider.getFilterList()) {
                FilterItem item = (FilterItem) o;
                TextView chip = new TextView(this);
                chip.setText(item.nameRes);
                chip.setCompoundDrawablesWithIntrinsicBounds(0, item.thumbRes, 0, 0);
                chip.setPadding(16, 8, 16, 8);
                filters.addView(chip);
            }
            HorizontalScrollView scroll = new HorizontalScrollView(this);
            scroll.addView(filters);
            root.addView(scroll);
        }
        List<String> paths = getIntent().getStringArrayListExtra(EXTRA_PATHS);
        LinearLayout images = new LinearLayout(this);
        images.setOrientation(LinearLayout.VERTICAL);
        if (paths != null) {
            for (String path : paths) {
                ImageView image = new ImageView(this);
                image.setAdjustViewBounds(true);
                images.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                Glide.with(this).load(path).into(image);
            }
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(images);
        root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
    }
}
