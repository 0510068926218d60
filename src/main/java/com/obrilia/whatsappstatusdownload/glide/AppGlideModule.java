/*
 * An empty subclass of Glide's AppGlideModule that adds no settings of its own.
 */
package com.obrilia.whatsappstatusdownload.glide;

public class AppGlideModule extends com.bumptech.glide.module.AppGlideModule {
}
