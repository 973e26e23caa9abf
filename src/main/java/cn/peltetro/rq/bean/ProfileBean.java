package cn.peltetro.rq.bean;

/**
 * The user's profile (/v1/profile, api.model.ProfileModel): sex "M" or "F", birthday yyyy-MM-dd,
 * nationality a region code, height/leg/foot in cm, weight in kg.
 */
public class ProfileBean {
    public String photo_url;
    public String full_name;
    public String birthday;
    public String sex;
    public String cellphone;
    public int nationality;
    public String address;
    public float height;
    public float weight;
    public float leg_length;
    public float foot_length;
}
