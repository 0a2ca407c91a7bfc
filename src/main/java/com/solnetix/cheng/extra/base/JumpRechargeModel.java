/*
 * Plain data holder with three public string fields and no behavior.
 */
package com.solnetix.cheng.extra.base;

public class JumpRechargeModel {

    public String content;
    public String leftText;
    public String rightText;

}
