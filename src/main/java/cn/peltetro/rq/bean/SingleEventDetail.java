package cn.peltetro.rq.bean;

/**
 * An event's "detail" (api.model.training.event.EventDetailModel): remark, finish time, distance
 * in metres and the medal photo plus up to three more photos.
 */
public class SingleEventDetail {
    public String description;
    public String grade;
    public int meter;
    public String medal_photo_url;
    public String photo1_url;
    public String photo2_url;
    public String photo3_url;
}
