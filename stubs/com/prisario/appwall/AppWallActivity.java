package com.prisario.appwall;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import giftfilter.GiftQuery;

/**
 * Stand-in for the app wall screen: lists the gifts of the app's GiftDataSource by title; a tap
 * opens the gift's store page.
 */
public class AppWallActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final List<GiftEntity> gifts = new ArrayList<>();
        AppWallManager.getInstance().getDataSource().filterGifts((GiftQuery) list -> gifts.addAll(list));
        if (gifts.isEmpty()) {
            TextView empty = new TextView(this);
            empty.setText("No apps to show");
            empty.setPadding(48, 48, 48, 48);
            setContentView(empty);
            return;
        }
        List<String> titles = new ArrayList<>();
        for (GiftEntity g : gifts) {
            titles.add(g.getTitle());
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + gifts.get(position).getPackageName()));
            try {
                startActivity(intent);
            } catch (Exception ignored) {
                // no store app on this device
            }
        });
        setContentView(listView);
    }
}
