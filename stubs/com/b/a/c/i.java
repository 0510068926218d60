package com.b.a.c;

/**
 * Part of the image-loader stand-in (stubs/): a named request option, a type the options keep.
 */
public interface i<T> {
}
