package cn.peltetro.rq.bean;

/**
 * A record's detail (/v2/record); the legacy runner tab only refreshes it, cached under
 * "v2/record" + id.
 */
public class RecordBean {
    public int id;
}
