package export;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.location.Address;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.settings.AppSettings;
import location.LocationHelper;

/**
 * The date and location stamps of the settings ("photo_date_stamp", "location_stamp"): one line
 * each, in the chosen date, time and place formats (R.array.setting_date_format,
 * setting_time_format, setting_location_format), drawn into the photo's bottom-right corner.
 */
public final class PhotoStamp {
    private static final String[] DATES = {"yyyy-MM-dd", "MM/dd/yyyy", "dd/MM/yyyy"};
    private static final String[] TIMES = {"HH:mm", "h:mm a"};

    private PhotoStamp() {
    }

    /** The stamp's lines; none while both stamps are off. */
    public static List<String> lines(Date time, Address place, String placeLine) {
        AppSettings settings = AppSettings.getInstance();
        List<String> lines = new ArrayList<>();
        if (settings.getBoolean("photo_date_stamp", false)) {
            String pattern = pick(DATES, settings.getInt("date_format_2", 0)) + " " + pick(TIMES, settings.getInt("time_format_2", 0));
            lines.add(new SimpleDateFormat(pattern, Locale.US).format(time));
        }
        if (settings.getBoolean("location_stamp", false)) {
            String text = place == null ? placeLine : place(place, settings.getInt("location_format", 0));
            if (!TextUtils.isEmpty(text)) {
                lines.add(text);
            }
        }
        return lines;
    }

    /** Format 0: city; 1: city, country; 2: street, city, country. */
    private static String place(Address address, int format) {
        List<String> parts = new ArrayList<>();
        for (String part : new String[]{format >= 2 ? address.getThoroughfare() : null, address.getLocality(),
                format >= 1 ? address.getCountryName() : null}) {
            if (!TextUtils.isEmpty(part)) {
                parts.add(part);
            }
        }
        return TextUtils.join(", ", parts);
    }

    private static String pick(String[] values, int index) {
        return values[index >= 0 && index < values.length ? index : 0];
    }

    /** A copy of the photo with the stamp drawn in, or the photo itself when there is no stamp. */
    public static Bitmap draw(Bitmap photo) {
        LocationHelper location = LocationHelper.getInstance();
        List<String> lines = lines(new Date(), location.getPlace(), location.getAddress());
        if (lines.isEmpty()) {
            return photo;
        }
        Bitmap out = photo.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.RIGHT);
        paint.setTextSize(Math.max(12f, Math.min(out.getWidth(), out.getHeight()) / 24f));
        paint.setShadowLayer(2f, 1f, 1f, 0x99000000);
        Canvas canvas = new Canvas(out);
        float margin = paint.getTextSize();
        float y = out.getHeight() - margin;
        for (int i = lines.size() - 1; i >= 0; i--) {
            canvas.drawText(lines.get(i), out.getWidth() - margin, y, paint);
            y -= paint.getTextSize() * 1.2f;
        }
        return out;
    }
}
