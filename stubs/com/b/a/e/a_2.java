package com.b.a.e;

/**
 * Part of the image-loader stand-in (stubs/): the parent of the app's module, with nothing to
 * override.
 */
public class a_2 {
}
