package cn.peltetro.rq.bean;

import java.io.Serializable;

/**
 * The record a training log edit is about: its id and its owner.
 */
public class RecordSummary implements Serializable {
    public int id;
    public int user_id;
}
