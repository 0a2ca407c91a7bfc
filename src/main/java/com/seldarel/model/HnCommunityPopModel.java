/*
 * Pairs a label, an int image value and an int type, with an optional isAdd string. The String
 * constants name community contexts, and the int constants 1 to 7 give named values for type,
 * though both constructors accept any int.
 */
package com.seldarel.model;

public class HnCommunityPopModel {

    public static final String CommunityListAndDetail = "CommunityListAndDetail";
    public static final String CommunityMine = "CommunityMine";
    public static final String CommunityCollect = "CommunityCollect";
    public static final String CommunityComment = "CommunityComment";
    public static final String CommunityZan = "CommunityZan";




    /**
     * The seven values are distinct, so a switch on getType can tell each one apart. Type holds 0
     * only if a caller passes 0.
     */
    public static final int REPORT=1;
    public static final int DELETE=2;
    public static final int COLLECT=3;
    public static final int FOLLOW=4;
    public static final int SELECTTION=5;
    public static final int SELECTTION_CANCEL=6;
    public static final int MASTER_DELETE=7;
    private String name;
    private int imageRes;
    private int type;
    private String isAdd;
    /**
     * Leaves isAdd null. Use the four-argument constructor or setIsAdd when that value is needed.
     */
    public HnCommunityPopModel(String name, int imageRes, int type) {
        this.name = name;
        this.imageRes = imageRes;
        this.type=type;
    }
    public String getIsAdd() {
        return isAdd;
    }

    public void setIsAdd(String isAdd) {
        this.isAdd = isAdd;
    }

    public HnCommunityPopModel(String name, int imageRes, int type, String isAdd) {
        this.name = name;
        this.imageRes = imageRes;
        this.type = type;
        this.isAdd=isAdd;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImageRes() {
        return imageRes;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
