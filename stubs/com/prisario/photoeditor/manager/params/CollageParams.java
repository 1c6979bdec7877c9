package com.prisario.photoeditor.manager.params;

/** Stand-in for the photo editor library: Collage arguments. */
public class CollageParams extends PhotosParams<CollageParams> {
}
