/*
 * Holds two waiting counts, ordinary and boss, both starting at zero, and can travel in a Parcel.
 * Each count has a raw int getter and a string getter that caps the value for display without
 * changing the stored number.
 */
package com.seldarel.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TtRoomWaitNumBean implements Parcelable {
    //普通房
    private int ordinary = 0;
    //大畅道
    private int boss = 0;

    public TtRoomWaitNumBean() {}

    /**
     * Reads ordinary then boss, the same order writeToParcel writes them; swapping either side
     * would swap the two counts.
     */
    protected TtRoomWaitNumBean(Parcel in) {
        ordinary = in.readInt();
        boss = in.readInt();
    }

    public static final Creator<TtRoomWaitNumBean> CREATOR = new Creator<TtRoomWaitNumBean>() {
        @Override
        public TtRoomWaitNumBean createFromParcel(Parcel in) {
            return new TtRoomWaitNumBean(in);
        }

        @Override
        public TtRoomWaitNumBean[] newArray(int size) {
            return new TtRoomWaitNumBean[size];
        }
    };

    public int getOrdinary() {
        return ordinary;
    }

    /**
     * Turns ordinary into display text: zero or negative gives "0", 1 to 99 gives the number, and
     * above 99 gives "99+". For example, 42 gives "42" and 150 gives "99+".
     */
    public String getNormalWaitNum() {
        String strNormal = "0";
        try {
            if (ordinary <= 0) {
                strNormal = "0";
            } else if (ordinary > 99) {
                strNormal = "99+";
            } else {
                strNormal = "" + ordinary;
            }
        } catch (Exception e) {
        }
        return strNormal;
    }

    public void setOrdinary(int ordinary) {
        this.ordinary = ordinary;
    }

    public int getBoss() {
        return boss;
    }

    /**
     * Same capping for boss: -1 gives "0", 99 gives "99" and 100 gives "99+".
     */
    public String getBossWaitNum() {
        String strBoss = "0";
        try {
            if (boss <= 0) {
                strBoss = "0";
            } else if (boss > 99) {
                strBoss = "99+";
            } else {
                strBoss = "" + boss;
            }
        } catch (Exception e) {
        }
        return strBoss;
    }

    public void setBoss(int boss) {
        this.boss = boss;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ordinary);
        dest.writeInt(boss);
    }
}
