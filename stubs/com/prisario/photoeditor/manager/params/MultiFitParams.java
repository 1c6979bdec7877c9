package com.prisario.photoeditor.manager.params;

/** Stand-in for the photo editor library: MultiFit arguments. */
public class MultiFitParams extends PhotosParams<MultiFitParams> {
}
