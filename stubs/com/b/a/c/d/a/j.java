package com.b.a.c.d.a;

/**
 * Part of the image-loader stand-in (stubs/): the scaling strategy, a type the options keep and nothing more.
 */
public interface j {
}
