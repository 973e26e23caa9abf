package cn.peltetro.rq.bean;

/**
 * How many notifications the user has not read yet.
 */
public class UnReadMessageBean {
    public int unreadCnt;
}
