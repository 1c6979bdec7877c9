// Stand-in for the ad library's settings (com.prisario.adv).
package com.prisario.adv;

public class AdvSettings {
}
