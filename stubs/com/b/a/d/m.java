package com.b.a.d;

/**
 * Part of the image-loader stand-in (stubs/): the request-manager tree, a type the options keep and nothing more.
 */
public interface m {
}
