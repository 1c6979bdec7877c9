/*
 * Holds one watermark configuration version record: a code string compared to spot newer
 * configurations, a refresh interval in hours, and the lowest app version it supports.
 */
package app.config;

/**
 * 命令实体类
 */
public class WatermarkConfig {

    /**
     * 命令ID
     */
    private String code;
    /**
     * 命令更新时间（小时）
     */
    private int interval;

    /**
     * 最小支持版本
     */
    private int minAppVersion;

    public int getInterval() {
        return interval;
    }

    public int getMinAppVersion() {
        return minAppVersion;
    }

    public String getCode() {
        return code;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setMinAppVersion(int minAppVersion) {
        this.minAppVersion = minAppVersion;
    }

    public void setCode(String code) {
        this.code = code;
    }


}
