package cn.peltetro.rq.bean;

/**
 * One event as /v1/event answers it: the same object as {@link Event}, detail included.
 */
public class SingleEventBean extends Event {
}
