package com.b.a.d;

/**
 * Part of the image-loader stand-in (stubs/): the lifecycle a request manager follows, a type the options keep and nothing more.
 */
public interface h {
}
