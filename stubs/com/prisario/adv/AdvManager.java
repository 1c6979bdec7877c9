// Stand-in for the ad library's manager (com.prisario.adv). No ad network is reachable here.
package com.prisario.adv;

public class AdvManager {
    private static final AdvManager INSTANCE = new AdvManager();
    private final AdvSettings settings = new AdvSettings();

    public static AdvManager getInstance() {
        return INSTANCE;
    }

    public AdvSettings getSettings() {
        return settings;
    }
}
