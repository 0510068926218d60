package com.b.a;

/**
 * Part of the image-loader stand-in (stubs/): a request's priority level, kept by the options.
 */
public interface i_2 {
}
