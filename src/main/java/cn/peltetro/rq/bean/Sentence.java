package cn.peltetro.rq.bean;

/**
 * The quote of the day (api.model.me.SentenceModel): text, author and source.
 */
public class Sentence {
    public String sentence;
    public String author;
    public String from;
}
