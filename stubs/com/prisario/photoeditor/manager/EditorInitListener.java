package com.prisario.photoeditor.manager;

/** Stand-in for the photo editor library: told once the editor is set up. */
public interface EditorInitListener {
    void initPhotoEditor();
}
