package config;

import com.prisario.photoeditor.manager.EditorInitListener;
import com.prisario.photoeditor.manager.GalleryDataSource;
import com.prisario.photoeditor.manager.LoadingIndicator;

import toolbar.BaseToolbarConfig;

/** Stand-in for the photo editor library: the editor's setup, handed to EditorLauncher.init. */
public class EditorConfigBuilder {
    public EditorInitListener initListener;
    public GalleryDataSource galleryDataSource;
    public boolean debugMode;
    public boolean logEnabled;
    public BaseToolbarConfig toolbarConfig;
    public ResourceProvider resourceProvider;
    public LoadingIndicator loadingIndicator;
    public MenuProvider menuProvider;

    public EditorConfigBuilder setInitListener(EditorInitListener l) {
        initListener = l;
        return this;
    }

    public EditorConfigBuilder setGalleryDataSource(GalleryDataSource s) {
        galleryDataSource = s;
        return this;
    }

    public EditorConfigBuilder setDebugMode(boolean b) {
        debugMode = b;
        return this;
    }

    public EditorConfigBuilder setLogEnabled(boolean b) {
        logEnabled = b;
        return this;
    }

    public EditorConfigBuilder setToolbarConfig(BaseToolbarConfig c) {
        toolbarConfig = c;
        return this;
    }

    public EditorConfigBuilder setResourceProvider(ResourceProvider p) {
        resourceProvider = p;
        return this;
    }

    public EditorConfigBuilder setLoadingIndicator(LoadingIndicator i) {
        loadingIndicator = i;
        return this;
    }

    public EditorConfigBuilder setMenuProvider(MenuProvider p) {
        menuProvider = p;
        return this;
    }
}
