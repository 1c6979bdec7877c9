/*
 * Builds the location set for each editor resource type under one base directory. Template,
 * decorate, font, sticker, frame and bg resources get a relative path plus a server URL and a
 * local download file, both for the JSON and for a companion version text file. The other nine
 * types are described by their relative path alone. Every call rebuilds the paths from the current
 * ServerConfig base URL and DownloadPaths.rootPath.
 */
package photoeditor.resource;

import config.ResourceProvider;
import config.ResourceSource;

import com.prisario.photoeditor.model.download.DownloadPaths;
import com.lb.library.ServerConfig;

public class EditorResourceUrls implements ResourceProvider {
    /**
     * Directory segment that prefixes every resource path; PhotoEditorInitializer passes
     * cameraselfiear, so paths look like cameraselfiear/font_editor.json.
     */
    private final String baseDir;

    public EditorResourceUrls(String baseDir) {
        this.baseDir = baseDir;
    }

    @Override
    public ResourceSource templateResources() {
        String path = baseDir + "/template_new_editor.json";
        String url = ServerConfig.getBaseUrl() + path;
        String file = DownloadPaths.rootPath + path;
        // The version file sits beside the JSON under the same baseDir and gets the same URL and
        // local-file treatment. ResourceSource receives six values: path, url and file for the
        // data, then the same three for the version.
        String versionPath = baseDir + "/template_new_version_editor.txt";
        String versionUrl = ServerConfig.getBaseUrl() + versionPath;
        String versionFile = DownloadPaths.rootPath + versionPath;
        return new ResourceSource(path, url, file, versionPath, versionUrl, versionFile);
    }

    @Override
    public ResourceSource collageResources() {
        String path = baseDir + "/collage_editor.json";
        // Single-argument form: only the relative path is given, with no server URL, local
        // download file or version file built here.
        return new ResourceSource(path);
    }

    @Override
    public ResourceSource colorsResources() {
        String path = baseDir + "/colors_editor.xml";
        return new ResourceSource(path);
    }

    @Override
    public ResourceSource localStickerResources() {
        String path = baseDir + "/local_sticker_new_editor.json";
        return new ResourceSource(path);
    }

    @Override
    public ResourceSource freestyleResources() {
        String path = baseDir + "/freestyle_editor.json";
        return new ResourceSource(path);
    }

    @Override
    public ResourceSource mosaicResources() {
        // Every xml resource (colors, mosaic, cutout bg, mirror, draw, fit border) uses this
        // path-only form; among the json ones, collage, local sticker and freestyle do too.
        String path = baseDir + "/mosaic_editor.xml";
        return new ResourceSource(path);
    }

    @Override
    public ResourceSource decorateResources() {
        String path = baseDir + "/decorate_editor.json";
        // ServerConfig.getBaseUrl is read on each call rather than stored, so a changed base URL
        // shows up in the next ResourceSource built.
        String url = ServerConfig.getBaseUrl() + path;
        String file = DownloadPaths.rootPath + path;
        String versionPath = baseDir + "/decorate_version_editor.txt";
        String versionUrl = ServerConfig.getBaseUrl() + versionPath;
        String versionFile = DownloadPaths.rootPath + versionPath;
        return new ResourceSource(path, url, file, versionPath, versionUrl, versionFile);
    }

    @Override
    public ResourceSource fontResources() {
        String path = baseDir + "/font_editor.json";
        String url = ServerConfig.getBaseUrl() + path;
        String file = DownloadPaths.rootPath + path;
        String versionPath = baseDir + "/font_version_editor.txt";
        String versionUrl = ServerConfig.getBaseUrl() + versionPath;
        String versionFile = DownloadPaths.rootPath + versionPath;
        return new ResourceSource(path, url, file, versionPath, versionUrl, versionFile);
    }

    @Override
    public ResourceSource stickerResources() {
        String path = baseDir + "/sticker_editor.json";
        String url = ServerConfig.getBaseUrl() + path;
        String file = DownloadPaths.rootPath + path;
        String versionPath = baseDir + "/sticker_version_editor.txt";
        String versionUrl = ServerConfig.getBaseUrl() + versionPath;
        String versionFile = DownloadPaths.rootPath + versionPath;
        return new ResourceSource(path, url, file, versionPath, versionUrl, versionFile);
    }

    @Override
    public ResourceSource frameResources() {
        String path = baseDir + "/frame_editor.json";
        String url = ServerConfig.getBaseUrl() + path;
        String file = DownloadPaths.rootPath + path;
        String versionPath = baseDir + "/frame_version_editor.txt";
        String versionUrl = ServerConfig.getBaseUrl() + versionPath;
        String versionFile = DownloadPaths.rootPath + versionPath;
        return new ResourceSource(path, url, file, versionPath, versionUrl, versionFile);
    }

    @Override
    public ResourceSource cutoutBgResources() {
        String path = baseDir + "/cutout_bg_editor.xml";
        return new ResourceSource(path);
    }

    @Override
    public ResourceSource mirrorResources() {
        String path = baseDir + "/mirror_editor.xml";
        return new ResourceSource(path);
    }

    @Override
    public ResourceSource drawResources() {
        String path = baseDir + "/draw_editor.xml";
        return new ResourceSource(path);
    }

    @Override
    public ResourceSource fitBorderResources() {
        String path = baseDir + "/fit_border_editor.xml";
        return new ResourceSource(path);
    }

    @Override
    public ResourceSource bgResources() {
        String path = baseDir + "/bg_editor.json";
        String url = ServerConfig.getBaseUrl() + path;
        String file = DownloadPaths.rootPath + path;
        String versionPath = baseDir + "/bg_version_editor.txt";
        String versionUrl = ServerConfig.getBaseUrl() + versionPath;
        String versionFile = DownloadPaths.rootPath + versionPath;
        return new ResourceSource(path, url, file, versionPath, versionUrl, versionFile);
    }
}
