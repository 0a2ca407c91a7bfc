/*
 * Wraps one evaluation in d, with content, score and title kept as plain strings. They are reached
 * through getters and setters that do no checking.
 */
package com.seldarel.model;

public class HnSkillCommentDataModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private String technician_evaluate_content;
        /**
         * The score is text, not a number, so any arithmetic needs a parse first. It is null when
         * never set, and the getters return it exactly as stored.
         */
        private String technician_evaluate_score;
        private String technician_evaluate_title;

        public String getTechnician_evaluate_content() {
            return technician_evaluate_content;
        }

        public void setTechnician_evaluate_content(String technician_evaluate_content) {
            this.technician_evaluate_content = technician_evaluate_content;
        }

        public String getTechnician_evaluate_title() {
            return technician_evaluate_title;
        }

        public void setTechnician_evaluate_title(String technician_evaluate_title) {
            this.technician_evaluate_title = technician_evaluate_title;
        }

        public String getTechnician_evaluate_score() {
            return technician_evaluate_score;
        }

        public void setTechnician_evaluate_score(String technician_evaluate_score) {
            this.technician_evaluate_score = technician_evaluate_score;
        }
    }
}
