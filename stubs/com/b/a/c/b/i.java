package com.b.a.c.b;

/**
 * Part of the image-loader stand-in (stubs/): the disk-cache policy, a type the options keep and nothing more.
 */
public interface i {
}
