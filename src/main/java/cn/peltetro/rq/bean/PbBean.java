package cn.peltetro.rq.bean;

/**
 * Personal bests (/v1/pb, HistoryBestModel) per distance; farthest is the longest run.
 */
public class PbBean {
    public Pb n_1mile;
    public Pb n_3km;
    public Pb n_5km;
    public Pb n_10km;
    public Pb half;
    public Pb marathon;
    public Pb farthest;
}
