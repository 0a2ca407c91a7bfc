/*
 * Holds a task list response whose payload d wraps a list of tasks. Each task holds an id, name,
 * status, completed count, reward and number as strings. DBean's getter creates an empty ArrayList
 * on first read when none was set, so callers can iterate without a null check, though d itself
 * may still be null. ListBean has only an all-arguments constructor, so each task is built with
 * all six values at once.
 */
package com.seldarel.model;

import java.util.ArrayList;
import java.util.List;

public class HnSkillMyTaskModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private List<ListBean> list;

        /**
         * Lazily creates and stores an empty list, so repeated calls return the same object and
         * items added to it persist. After setList(null), the next call replaces the null with a
         * new empty list.
         */
        public List<ListBean> getList() {
            if (list == null) {
                list = new ArrayList<>();
            }
            return list;
        }

        /**
         * Stores the given list itself. A later getList returns it unchanged unless it is null.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String id;
            private String technician_task_name;
            private String technician_task_status;
            private String technician_task_complete_number;
            private String technician_task_reward;
            /**
             * Stored as text like the other counts here; parse it before comparing it with
             * technician_task_complete_number.
             */
            private String technician_task_number;

            /**
             * Assigns each argument unchanged, null included. Because it is the only constructor,
             * Java supplies no no-argument constructor for ListBean, and code that needs one
             * cannot create instances that way.
             */
            public ListBean(String id, String technician_task_name, String technician_task_status,
                            String technician_task_complete_number, String technician_task_reward, String technician_task_number) {
                this.id = id;
                this.technician_task_name = technician_task_name;
                this.technician_task_status = technician_task_status;
                this.technician_task_complete_number = technician_task_complete_number;
                this.technician_task_reward = technician_task_reward;
                this.technician_task_number = technician_task_number;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTechnician_task_name() {
                return technician_task_name;
            }

            public void setTechnician_task_name(String technician_task_name) {
                this.technician_task_name = technician_task_name;
            }

            public String getTechnician_task_status() {
                return technician_task_status;
            }

            public void setTechnician_task_status(String technician_task_status) {
                this.technician_task_status = technician_task_status;
            }

            public String getTechnician_task_complete_number() {
                return technician_task_complete_number;
            }

            public void setTechnician_task_complete_number(String technician_task_complete_number) {
                this.technician_task_complete_number = technician_task_complete_number;
            }

            public String getTechnician_task_reward() {
                return technician_task_reward;
            }

            public void setTechnician_task_reward(String technician_task_reward) {
                this.technician_task_reward = technician_task_reward;
            }

            public String getTechnician_task_number() {
                return technician_task_number;
            }

            public void setTechnician_task_number(String technician_task_number) {
                this.technician_task_number = technician_task_number;
            }
        }
    }
}
