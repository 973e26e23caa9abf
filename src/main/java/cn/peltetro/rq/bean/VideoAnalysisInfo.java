package cn.peltetro.rq.bean;

import java.io.Serializable;

/**
 * A run-pose video's analysis, kept as a JSON bookmark: the 5 m time and two-step time (s), step
 * times (ms), leg length (cm), the pace and cadence worked out from them, the coach's comment,
 * photo, advice and stars, and when the screen recording was taken (epoch ms).
 */
public class VideoAnalysisInfo implements Serializable {
    public float paceSecond;
    public float cadenceSecond;
    public int leftStepTime;
    public int rightStepTime;
    public float legLength;
    public String pace;
    public int cadence;
    public String coachComment;
    public String commentPhoto;
    public String improveMethod;
    public int stars;
    public long screenRecordTakenTime;
}
