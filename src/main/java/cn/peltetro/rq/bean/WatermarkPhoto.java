package cn.peltetro.rq.bean;

/**
 * A photo the user keeps on the server for watermarks: its id and URL.
 */
public class WatermarkPhoto {
    public int id;
    public String photo_url;
}
