package cn.peltetro.rq.bean;

import java.io.Serializable;

/**
 * A video from the media store, as ImageSaver.queryVideos fills it and VideoPlayActivity2 receives
 * it in the "videoInfo" extra. Written from those callers.
 */
public class VideoInfo implements Serializable {
    public int id;
    public String title;
    public String path;
    public long time_taken;
    public long duration;
    public String mime_type;
    public long size;
    public String description;
    public String tags;
    public String album;
    public String bookmark;
}
