package com.prisario.camera.watermarks;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of watermarks in the watermark config.
 */
public class WatermarkGroup {
    private String name;
    private String type;
    private final List<Watermark> watermarks = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<Watermark> getWatermarks() {
        return watermarks;
    }

    public void addWatermark(Watermark watermark) {
        watermark.setEditable("travel".equalsIgnoreCase(type));
        watermarks.add(watermark);
    }
}
