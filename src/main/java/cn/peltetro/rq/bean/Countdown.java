package cn.peltetro.rq.bean;

/**
 * The next countdown of /v1/find-events ("countdown"): the same object as {@link Event}.
 */
public class Countdown extends Event {
}
