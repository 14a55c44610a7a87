package com.renmetro.fodmap.Models;

import java.io.Serializable;

/**
 * One page of the About booklet, as its table of contents lists it.
 */
public class AboutPage implements Serializable {
    private String title;
    private String subtitle;
    private String filename;

    public AboutPage(String title, String subtitle, String filename) {
        this.title = title;
        this.subtitle = subtitle;
        this.filename = filename;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getFilename() {
        return filename;
    }
}
