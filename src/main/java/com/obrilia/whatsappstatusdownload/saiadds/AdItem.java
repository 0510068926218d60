package com.obrilia.whatsappstatusdownload.saiadds;

/**
 * One in-house ad: its image for the status list, its image for the story list, and the link a
 * tap opens.
 */
public class AdItem {
    private final String statusImageUrl;
    private final String storyImageUrl;
    private final String linkUrl;

    public AdItem(String statusImageUrl, String storyImageUrl, String linkUrl) {
        this.statusImageUrl = statusImageUrl;
        this.storyImageUrl = storyImageUrl;
        this.linkUrl = linkUrl;
    }

    public String getStatusImageUrl() {
        return statusImageUrl;
    }

    public String getStoryImageUrl() {
        return storyImageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
