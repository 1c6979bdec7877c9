package com.prisario.gallery.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import com.prisario.gallery.base.BaseGalleryActivity;
import com.prisario.gallery.entity.ImageEntity;
import com.prisario.gallery.util.TimeUtil;

/**
 * Details of one photo or video: name, path, size, resolution, date and place.
 */
public class DetailPreviewActivity extends BaseGalleryActivity {
    private static final String EXTRA_ENTITY = "entity";

    public static void openDetailActivity(Activity activity, ImageEntity entity) {
        activity.startActivity(new Intent(activity, DetailPreviewActivity.class).putExtra(EXTRA_ENTITY, entity));
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void bindView(View view, Bundle savedInstanceState) {
        ImageEntity e = getIntent().getParcelableExtra(EXTRA_ENTITY);
        TextView text = new TextView(this);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        if (e != null) {
            StringBuilder sb = new StringBuilder();
            sb.append(e.getName()).append('\n').append(e.getPath()).append('\n');
            sb.append(Formatter.formatFileSize(this, e.getSize())).append('\n');
            if (e.getWidth() > 0) {
                sb.append(e.getWidth()).append(" x ").append(e.getHeight()).append('\n');
            }
            if (e.getDateTaken() > 0) {
                sb.append(TimeUtil.formatDate(e.getDateTaken())).append('\n');
            }
            if (e.getLocationName() != null) {
                sb.append(e.getLocationName()).append('\n');
            } else if (e.getAddress() != null && !"unknow_address".equals(e.getAddress())) {
                sb.append(e.getAddress()).append('\n');
            }
            text.setText(sb);
        }
        setContentView(text);
    }
}
