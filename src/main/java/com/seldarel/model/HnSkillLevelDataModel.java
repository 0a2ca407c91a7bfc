/*
 * Groups one skill level with its list entries, upgrade tasks and rules, reusing the nested bean
 * types of HnSkillLevelSuperData rather than declaring its own. It does not extend
 * BaseResponseModel. Only list gets a default empty ArrayList; rule and upgrade_task_list stay
 * null unless passed in or set.
 */
package com.seldarel.model;

import java.util.ArrayList;
import java.util.List;

public class HnSkillLevelDataModel {

    private List<HnSkillLevelSuperData.DBean.RuleBean> rule;
    private int level;
    private List<HnSkillLevelSuperData.DBean.ListBean> list;
    private List<HnSkillLevelSuperData.DBean.UpgradeTaskListBean> upgrade_task_list;



    public HnSkillLevelDataModel() {
        this.list = new ArrayList<>();
    }

    /**
     * The list argument is stored as given, not copied, so later addListData calls add to the
     * caller's own list. Passing null leaves list null, and addListData would then throw
     * NullPointerException.
     */
    public HnSkillLevelDataModel(int level, List<HnSkillLevelSuperData.DBean.ListBean> list, List<HnSkillLevelSuperData.DBean.UpgradeTaskListBean> upgrade_task_list, List<HnSkillLevelSuperData.DBean.RuleBean> rule) {
        this.list = new ArrayList<>();
        this.level = level;
        this.list = list;
        this.upgrade_task_list = upgrade_task_list;
        this.rule = rule;
    }

    public List<HnSkillLevelSuperData.DBean.RuleBean> getRule() {
        return rule;
    }

    public void setRule(List<HnSkillLevelSuperData.DBean.RuleBean> rule) {
        this.rule = rule;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public List<HnSkillLevelSuperData.DBean.ListBean> getList() {
        return list;
    }

    public void setList(List<HnSkillLevelSuperData.DBean.ListBean> list) {
        this.list = list;
    }

    public List<HnSkillLevelSuperData.DBean.UpgradeTaskListBean> getUpgrade_task_list() {
        return upgrade_task_list;
    }

    public void setUpgrade_task_list(List<HnSkillLevelSuperData.DBean.UpgradeTaskListBean> upgrade_task_list) {
        this.upgrade_task_list = upgrade_task_list;
    }

    /**
     * Appends to whatever list is held at the time of the call. It works after the no-argument
     * constructor because that constructor creates an empty list.
     */
    public void addListData(HnSkillLevelSuperData.DBean.ListBean data) {
        list.add(data);
    }
}
