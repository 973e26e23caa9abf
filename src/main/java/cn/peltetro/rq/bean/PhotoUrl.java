package cn.peltetro.rq.bean;

/**
 * Reply to a photo upload (UrlModel): where the photo now lives.
 */
public class PhotoUrl {
    public String url;
}
