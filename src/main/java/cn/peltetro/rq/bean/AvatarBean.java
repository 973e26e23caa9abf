package cn.peltetro.rq.bean;

/**
 * Reply to an avatar upload (/v1/photo, UrlModel): the new photo's URL.
 */
public class AvatarBean {
    public String url;
}
