package com.b.a.c;

/**
 * Part of the image-loader stand-in (stubs/): a cache key, a type the options keep and nothing more.
 */
public interface h {
}
