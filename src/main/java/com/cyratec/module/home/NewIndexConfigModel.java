/*
 * Plain public fields for one configured entry: label text and image, link URL and type, status,
 * show type and app/H5 visibility flags.
 */
package com.cyratec.module.home;

public class NewIndexConfigModel {
    public int id;

    public String labelText;

    public String labelImage;

    public String describe;

    public String linkUrl;

    public int linkType;

    public int status;

    public int showType;

    public String addTime;

    public String title;

    public String imageUrl;

    public boolean appShow;

    public boolean h5Show;
}
