package com.b.a.c;

/**
 * Part of the image-loader stand-in (stubs/): an image transformation, a type the options keep.
 */
public interface m<T> {
}
