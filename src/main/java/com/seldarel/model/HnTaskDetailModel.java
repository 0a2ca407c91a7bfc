/*
 * Holds the task-centre payload in d. Its DBean carries the once-only and daily task lists with
 * their finished and total counts, the user's points, sign-in state and the star exchange table.
 * Values go in through the setters and come out of the getters unchanged, and nothing here
 * computes or checks them. ExchangeConfig rows travel as Parcelables and TaskListBean rows as
 * Serializables.
 */
package com.seldarel.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HnTaskDetailModel extends BaseResponseModel {

    /**
     * One-time task keys. Each value is its constant name in lower case, e.g. Task_Once_Bind_Phone
     * holds task_once_bind_phone.
     */
    public static final String Task_Once_Bind_Phone = "task_once_bind_phone";
    public static final String Task_Once_Has_Pass_Posts = "task_once_has_pass_posts";
    public static final String Task_Once_Finish_Once_Task = "task_once_finish_once_task";
    public static final String Task_Once_Certification = "task_once_certification";
    public static final String Task_Once_Collect_Room = "task_once_collect_room";
    public static final String Task_Once_Set_Voice = "task_once_set_voice";
    public static final String Task_Once_Set_Image = "task_once_set_image";

    /**
     * Daily task keys. The recharge keys differ only in their embedded number, so matching must
     * use the full value: startsWith("task_daily_recharge_1000") is true for both the 1000 and the
     * 10000 key.
     */
    public static final String Task_Daily_Recharge_Times = "task_daily_recharge_times";
    public static final String Task_Daily_Get_Score_Gift = "task_daily_get_score_gift";
    public static final String Task_Daily_Recharge_10000_Coin = "task_daily_recharge_10000_coin";
    public static final String Task_Daily_Recharge_1000_Coin = "task_daily_recharge_1000_coin";
    public static final String Task_Daily_Recharge_100000_Coin = "task_daily_recharge_100000_coin";
    public static final String Task_Daily_Pay_Order = "task_daily_pay_order";//每日支付订单
    public static final String Task_Daily_Chat_User_Number = "task_daily_chat_user_number";
    public static final String Task_Daily_Share_Times = "task_daily_share_times";
    public static final String Task_Daily_Finish_Daily_Task = "task_daily_finish_daily_task";
    public static final String Task_Daily_Room_Buy_Gift = "task_daily_room_buy_gift";

    public static final String Task_Daily_Room_Send_Chat = "task_daily_room_send_chat";
    public static final String Task_Daily_Online_Minute = "task_daily_online_minute";

    /**
     * Null until setD is called, so readers of getD must handle null.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * Payload body. Ints default to 0 and references to null when never set, and no setter
     * validates or copies its argument.
     */
    public static class DBean {


        /**
         * The four counts are independent ints, and nothing ties finished to total or to the size
         * of the matching list. With both at 0, an int ratio finished / total throws
         * ArithmeticException, and a float ratio gives NaN.
         */
        private int once_task_total_count;
        private int once_task_finished_count;

        private int daily_task_total_count;
        private int daily_task_finished_count;
        /**
         * A String, while today_score is an int, so adding them needs parsing first;
         * Integer.parseInt(null) throws NumberFormatException.
         */
        private String user_score;
        /**
         * Uses HnInviteInfoModel's nested share type, so changing that class changes this field's
         * shape too.
         */
        private HnInviteInfoModel.DBean.ShareBean share;

        public String getExchange_rule() {
            return exchange_rule;
        }

        public void setExchange_rule(String exchange_rule) {
            this.exchange_rule = exchange_rule;
        }

        private String exchange_rule;
        private int today_score;
        private String today_is_signin; //当天是否签到 Y 是 N 否

        private int user_signin_serial_total; //连续签到天数

        /**
         * An ArrayList of Parcelable rows, so it can go straight into
         * Bundle.putParcelableArrayList.
         */
        private ArrayList<ExchangeConfig> exchange_star;

        public String getUser_score() {
            return user_score;
        }

        public ArrayList<ExchangeConfig> getExchange_star() {
            return exchange_star;
        }

        public void setExchange_star(ArrayList<ExchangeConfig> exchange_star) {
            this.exchange_star = exchange_star;
        }

        public HnInviteInfoModel.DBean.ShareBean getShare() {
            return share;
        }

        public void setShare(HnInviteInfoModel.DBean.ShareBean share) {
            this.share = share;
        }

        /**
         * One row of the exchange table. score is a long, so a cost above 2147483647 fits without
         * overflow.
         */
        public static class ExchangeConfig implements Parcelable {
            private int star;//获得的星星
            private long score;//消耗的积分

            public int getStar() {
                return star;
            }

            public void setStar(int star) {
                this.star = star;
            }

            public long getScore() {
                return score;
            }

            public void setScore(long score) {
                this.score = score;
            }

            @Override
            public int describeContents() {
                // Zero means the parcel carries no file descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                // Writes star and then score. ExchangeConfig(Parcel) must read them in this same
                // order, or both fields come back from the wrong bytes.
                parcel.writeInt(star);
                parcel.writeLong(score);
            }

            /**
             * Builds a row with star 0 and score 0 for filling through the setters. Declaring the
             * Parcel constructor removes Java's implicit no-arg constructor, so this one is needed
             * for plain construction.
             */
            public ExchangeConfig(){


            }

            /**
             * Reads the fields back in exactly the order writeToParcel wrote them.
             */
            protected ExchangeConfig(Parcel in) {
                star = in.readInt();
                score = in.readLong();
            }

            /**
             * Android finds this public static field by the name CREATOR when unparcelling.
             * Renaming it or narrowing its access stops rows from being read back.
             */
            public static final Creator<ExchangeConfig> CREATOR = new Creator<ExchangeConfig>() {
                @Override
                public ExchangeConfig createFromParcel(Parcel in) {
                    return new ExchangeConfig(in);
                }

                @Override
                public ExchangeConfig[] newArray(int size) {
                    return new ExchangeConfig[size];
                }
            };
        }

        public void setUser_score(String user_score) {
            this.user_score = user_score;
        }

        private List<HnSignDetailModel.DBean.SigninConfigBean> signin_config;//连续签到小管家

        /**
         * Returns the stored list itself, not a copy, so a caller's edits change this bean.
         */
        public List<TaskListBean> getDaily_task_list() {
            return daily_task_list;
        }

        public void setDaily_task_list(List<TaskListBean> daily_task_list) {
            this.daily_task_list = daily_task_list;
        }

        public List<TaskListBean> getOnce_task_list() {
            return once_task_list;
        }

        public void setOnce_task_list(List<TaskListBean> once_task_list) {
            this.once_task_list = once_task_list;
        }

        private List<TaskListBean> daily_task_list;
        private List<TaskListBean> once_task_list;

        public int getDaily_task_finished_count() {
            return daily_task_finished_count;
        }

        public void setDaily_task_finished_count(int daily_task_finished_count) {
            this.daily_task_finished_count = daily_task_finished_count;
        }

        public int getDaily_task_total_count() {
            return daily_task_total_count;
        }

        public void setDaily_task_total_count(int daily_task_total_count) {
            this.daily_task_total_count = daily_task_total_count;
        }

        public int getOnce_task_finished_count() {
            return once_task_finished_count;
        }

        public void setOnce_task_finished_count(int once_task_finished_count) {
            this.once_task_finished_count = once_task_finished_count;
        }

        public int getOnce_task_total_count() {
            return once_task_total_count;
        }

        public void setOnce_task_total_count(int once_task_total_count) {
            this.once_task_total_count = once_task_total_count;
        }

        public int getUser_signin_serial_total() {
            return user_signin_serial_total;
        }

        public void setUser_signin_serial_total(int user_signin_serial_total) {
            this.user_signin_serial_total = user_signin_serial_total;
        }

        public String getToday_is_signin() {
            return today_is_signin;
        }

        public void setToday_is_signin(String today_is_signin) {
            this.today_is_signin = today_is_signin;
        }

        public int getToday_score() {
            return today_score;
        }

        public void setToday_score(int today_score) {
            this.today_score = today_score;
        }

        public List<HnSignDetailModel.DBean.SigninConfigBean> getSignin_config() {
            return signin_config;
        }

        public void setSignin_config(List<HnSignDetailModel.DBean.SigninConfigBean> signin_config) {
            this.signin_config = signin_config;
        }

        /**
         * Serializable, so a row can go into an Intent or Bundle whole. Every field is a String,
         * which default serialization covers. Counts and scores are kept as text, e.g. "3", and
         * must be parsed before arithmetic.
         */
        public static class TaskListBean implements Serializable {
            private String task_id; //任务ID
            private String task_name; //任务名称
            /**
             * Compare flags constant-first, e.g. "Y".equals(task_flg), so that an unset null flag
             * reads as not done instead of throwing.
             */
            private String task_flg; /*Y 已完成 N 未完成*/
            private String task_finish_times; //已完成次数
            private String task_reward_score;
            private String reward_flg; //Y 有 N 无
            private String task_done_num; //已针对任务做的完成次数 （不显示）

            public String getTask_id() {
                return task_id;
            }

            public void setTask_id(String task_id) {
                this.task_id = task_id;
            }

            public String getTask_name() {
                return task_name;
            }

            public void setTask_name(String task_name) {
                this.task_name = task_name;
            }

            public String getTask_flg() {
                return task_flg;
            }

            public void setTask_flg(String task_flg) {
                this.task_flg = task_flg;
            }

            public String getTask_finish_times() {
                return task_finish_times;
            }

            public void setTask_finish_times(String task_finish_times) {
                this.task_finish_times = task_finish_times;
            }

            public String getTask_reward_score() {
                return task_reward_score;
            }

            public void setTask_reward_score(String task_reward_score) {
                this.task_reward_score = task_reward_score;
            }

            public String getReward_flg() {
                return reward_flg;
            }

            public void setReward_flg(String reward_flg) {
                this.reward_flg = reward_flg;
            }

            public String getTask_done_num() {
                return task_done_num;
            }

            public void setTask_done_num(String task_done_num) {
                this.task_done_num = task_done_num;
            }
        }
    }


}
