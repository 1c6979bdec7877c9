package com.prisario.camera.watermarks;

/** The location text of the watermarks changed (address found or edited). */
public class WatermarkChangeEvent {
}
