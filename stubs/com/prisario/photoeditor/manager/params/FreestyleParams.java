package com.prisario.photoeditor.manager.params;

/** Stand-in for the photo editor library: Freestyle arguments. */
public class FreestyleParams extends PhotosParams<FreestyleParams> {
}
