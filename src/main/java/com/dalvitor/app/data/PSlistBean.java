/*
 * Gson target for the catalogue reply: a courseList array whose objects carry a numeric courseid
 * and a coursename. Keys missing from the JSON leave 0 or null.
 */
package com.dalvitor.app.data;

import java.util.List;

public class PSlistBean {

    private List<CourseListBean> courseList;

    public List<CourseListBean> getCourseList() {
        return courseList;
    }

    public static class CourseListBean {

        private long courseid;
        private String coursename;

        public long getCourseid() {
            return courseid;
        }

        public String getCoursename() {
            return coursename;
        }
    }
}
