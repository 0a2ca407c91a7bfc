package com.bellenor.live.ui.web;

/**
 * 客服、常见问题网页，与 HnWebFirstActivity 相同，
 * 打开方式 luncher(context, title, url, type) 继承自它。
 */
public class HnWebServiceActivity extends HnWebFirstActivity {
}
