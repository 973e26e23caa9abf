package cn.peltetro.rq.bean;

import java.io.Serializable;

/**
 * A pair of shoes as the legacy shoe screens show it: distance and tar_distance (the target) in
 * km, total_time already formatted, avg_speed as the shoes' pace, run_time the days in use,
 * count the runs; type 1 marks the default pair, is_fic a placeholder pair.
 */
public class Shoes implements Serializable {
    public int id;
    public String shoes_name;
    public String brands;
    public String color;
    public String model_name;
    public String pic_url;
    public String total_time;
    public float distance;
    public float tar_distance;
    public float avg_speed;
    public int run_time;
    public int type;
    public int count;
    public boolean is_fic;
}
