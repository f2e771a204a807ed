/*
 * A plain holder pairing a URL string with a path string; the setters return this, so calls chain,
 * as in new ImagePath().setUrl(u).setPath(p).
 */
package com.bralanor.sh.util;

public class ImagePath {
    private String Url;
    private String path;

    @Override
    public String toString() {
        return "ImagePath{" +
                "Url='" + Url + '\'' +
                ", path='" + path + '\'' +
                '}';
    }

    public String getUrl() {
        return Url;
    }

    public ImagePath setUrl(String url) {
        Url = url;
        return this;
    }

    public String getPath() {
        return path;
    }

    public ImagePath setPath(String path) {
        this.path = path;
        return this;
    }
}
