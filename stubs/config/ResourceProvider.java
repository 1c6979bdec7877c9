package config;

/** Stand-in for the photo editor library: where each kind of editor resource lives. */
public interface ResourceProvider {
    ResourceSource templateResources();

    ResourceSource collageResources();

    ResourceSource colorsResources();

    ResourceSource localStickerResources();

    ResourceSource freestyleResources();

    ResourceSource mosaicResources();

    ResourceSource decorateResources();

    ResourceSource fontResources();

    ResourceSource stickerResources();

    ResourceSource frameResources();

    ResourceSource cutoutBgResources();

    ResourceSource mirrorResources();

    ResourceSource drawResources();

    ResourceSource fitBorderResources();

    ResourceSource bgResources();
}
