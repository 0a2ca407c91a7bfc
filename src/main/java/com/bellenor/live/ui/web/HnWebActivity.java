package com.bellenor.live.ui.web;

/**
 * 通用网页（活动、规则、认证、横幅等），与 HnWebFirstActivity 相同，
 * 打开方式 luncher(context, title, url, type[, bannerId, share]) 继承自它。
 */
public class HnWebActivity extends HnWebFirstActivity {
}
