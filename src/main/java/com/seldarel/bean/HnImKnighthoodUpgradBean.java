/*
 * Carries one server message about a knighthood upgrade result. A type and message text wrap a
 * DataBean holding the nobility name, a display image, a failure flag and a list of RuleBean
 * entries. DataBean and RuleBean implement Parcelable so the payload can be put into an Intent or
 * Bundle; the outer wrapper does not. DataBean writes its rule list with writeTypedList and reads
 * it back through RuleBean.CREATOR, so the two nested classes must stay in step.
 */
package com.seldarel.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Describe:骑士升级成功或失败的消息（后台发过来的实体）
 */
public class HnImKnighthoodUpgradBean {

    private String type;
    private String msg;
    private DataBean data;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Parcelable {

        private String nobility_name;
        private String nobility_show_img;
        /**
         * Defaults to false, meaning success, unless it is set or read back as true from a parcel.
         */
        private boolean failure = false;// 是否申请失败
        private List<RuleBean> rule;

        public DataBean() {
        }

        public boolean isFailure() {
            return failure;
        }

        public void setFailure(boolean failure) {
            this.failure = failure;
        }

        public String getNobility_name() {
            return nobility_name;
        }

        public void setNobility_name(String nobility_name) {
            this.nobility_name = nobility_name;
        }

        public String getNobility_show_img() {
            return nobility_show_img;
        }

        public void setNobility_show_img(String nobility_show_img) {
            this.nobility_show_img = nobility_show_img;
        }

        public List<RuleBean> getRule() {
            return rule;
        }

        public void setRule(List<RuleBean> rule) {
            this.rule = rule;
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them: two strings, one byte, then
         * the typed list. Changing one side without the other misreads every value after the
         * change.
         */
        protected DataBean(Parcel in) {
            nobility_name = in.readString();
            nobility_show_img = in.readString();
            // Any nonzero byte counts as true; writeToParcel only ever writes 1 or 0.
            failure = in.readByte() != 0;
            // A list written as null comes back as null here, so getRule can still return null
            // after a round trip.
            rule = in.createTypedArrayList(RuleBean.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(nobility_name);
            dest.writeString(nobility_show_img);
            dest.writeByte((byte) (failure ? 1 : 0));
            // A null rule list writes a marker that reads back as null, not as an empty list.
            dest.writeTypedList(rule);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The Parcelable contract requires this field; Android looks up a static field with this
         * name to rebuild DataBean instances.
         */
        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public static class RuleBean implements Parcelable {

            private String nobility_rule_show_img;
            private String show_img;
            private String nobility_rule_name;
            private String nobility_rule_subtitle;

            // 未设置规则图片时使用 show_img
            public String getNobility_rule_show_img() {
                // Both null and "" trigger the fallback. For example, with nobility_rule_show_img
                // "" and show_img "a.png", this returns "a.png"; if show_img is also null, it
                // returns null. A string of spaces counts as set and is returned as is.
                if (nobility_rule_show_img == null || nobility_rule_show_img.length() == 0) {
                    return show_img;
                }
                return nobility_rule_show_img;
            }

            public void setNobility_rule_show_img(String nobility_rule_show_img) {
                this.nobility_rule_show_img = nobility_rule_show_img;
            }

            public String getShow_img() {
                return show_img;
            }

            public void setShow_img(String show_img) {
                this.show_img = show_img;
            }

            public String getNobility_rule_name() {
                return nobility_rule_name;
            }

            public void setNobility_rule_name(String nobility_rule_name) {
                this.nobility_rule_name = nobility_rule_name;
            }

            public String getNobility_rule_subtitle() {
                return nobility_rule_subtitle;
            }

            public void setNobility_rule_subtitle(String nobility_rule_subtitle) {
                this.nobility_rule_subtitle = nobility_rule_subtitle;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes the raw field, not the getter's fallback, so the receiving side applies
                // the fallback again after reading.
                dest.writeString(this.nobility_rule_show_img);
                dest.writeString(this.show_img);
                dest.writeString(this.nobility_rule_name);
                dest.writeString(this.nobility_rule_subtitle);
            }

            public RuleBean() {
            }

            /**
             * Reads the four strings back in the same order writeToParcel wrote them.
             */
            protected RuleBean(Parcel in) {
                this.nobility_rule_show_img = in.readString();
                this.show_img = in.readString();
                this.nobility_rule_name = in.readString();
                this.nobility_rule_subtitle = in.readString();
            }

            public static final Parcelable.Creator<RuleBean> CREATOR = new Parcelable.Creator<RuleBean>() {
                @Override
                public RuleBean createFromParcel(Parcel source) {
                    return new RuleBean(source);
                }

                @Override
                public RuleBean[] newArray(int size) {
                    return new RuleBean[size];
                }
            };
        }
    }
}
