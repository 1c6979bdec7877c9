package com.prisario.photoeditor.manager.params;

/** Stand-in for the photo editor library: Stitch arguments. */
public class StitchParams extends PhotosParams<StitchParams> {
}
