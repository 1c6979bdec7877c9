package com.prisario.photoeditor.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for the photo editor library: the poster template catalogue. */
public class TemplateBean implements Serializable {
    private List<Template> templates = new ArrayList<>();

    public List<Template> getTemplates() {
        return templates;
    }

    public void setTemplates(List<Template> templates) {
        this.templates = templates;
    }

    /** One template: a zip (template) and a preview image, both relative to the base url. */
    public static class Template implements Serializable {
        private String type;
        private int width;
        private int height;
        private String template;
        private String preview;
        private String downloadPath;
        private String savePath;
        private String unzipPath;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public String getTemplate() {
            return template;
        }

        public void setTemplate(String template) {
            this.template = template;
        }

        public String getPreview() {
            return preview;
        }

        public void setPreview(String preview) {
            this.preview = preview;
        }

        public String getDownloadPath() {
            return downloadPath;
        }

        public void setDownloadPath(String downloadPath) {
            this.downloadPath = downloadPath;
        }

        public String getSavePath() {
            return savePath;
        }

        public void setSavePath(String savePath) {
            this.savePath = savePath;
        }

        public String getUnzipPath() {
            return unzipPath;
        }

        public void setUnzipPath(String unzipPath) {
            this.unzipPath = unzipPath;
        }
    }
}
