package com.cyratec.module;

/**
 * One agreement link of the agreement text: the title shown and the page it opens.
 */
public class AgrementModel {

    private String title;
    private String url;

    public AgrementModel(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
