package cn.peltetro.rq.bean;

import java.util.List;

/**
 * A coach's students of one kind: the kind's name and its students.
 */
public class StudentGroup {
    public String type_name;
    public List<Student> list;
}
