package cn.peltetro.rq.bean;

/**
 * Today's condition (api.model.me.ConditionModel): condition = fitness - fatigue.
 */
public class Condition {
    public float condition;
    public float fitness;
    public float fatigue;
}
