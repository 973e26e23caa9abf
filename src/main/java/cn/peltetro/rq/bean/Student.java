package cn.peltetro.rq.bean;

import java.io.Serializable;

/**
 * A coach's student, handed back as the extra "student_info".
 */
public class Student implements Serializable {
    public int id;
    public String full_name;
    public String email;
}
