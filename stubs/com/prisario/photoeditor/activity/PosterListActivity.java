package com.prisario.photoeditor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.prisario.photoeditor.model.download.DownloadPaths;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for the photo editor library: the poster template list. It shows the previews of the bundled template
 * list (the template server is out of reach); a tap opens the template in the poster screen. */
public class PosterListActivity extends Activity {
    private final List<String> previews = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try (InputStream in = getAssets().open("cameraselfiear/template_new_editor.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            JSONArray array = new JSONObject(out.toString("UTF-8")).getJSONArray("templates");
            for (int i = 0; i < array.length(); i++) {
                previews.add(DownloadPaths.baseUrl + array.getJSONObject(i).getString("preview"));
            }
        } catch (Exception ignored) {
            // no list: empty screen
        }
        GridView grid = new GridView(this);
        grid.setNumColumns(2);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return previews.size();
            }

            @Override
            public Object getItem(int position) {
                return previews.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
                view.setAdjustViewBounds(true);
                Glide.with(view).load(previews.get(position)).into(view);
                return view;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> {
            ArrayList<String> paths = new ArrayList<>();
            paths.add(previews.get(position));
            EditorActivity.open(this, 1, "Poster", paths, null);
        });
        setContentView(grid);
    }
}
