/*
 * Topic posts opened from a #topic# tapped inside a post, where only the topic text is known. The
 * launcher strips every # from that text, and the request sends it in place of the tag id the
 * parent sends. Title, paging and the list all come from HnCommunityTipActivity.
 */
package com.bellenor.live.ui.community.activity;

import android.app.Activity;
import android.content.Intent;

import com.lzy.okgo.request.PostRequest;
import com.seldarel.model.HnCommunityListModel;

/**
 * The posts of a topic tapped inside a post's text ("#话题#"), where only the topic's text is known.
 */
public class HnCommunityVoiceTipActivity extends HnCommunityTipActivity {

    public static void luncher(Activity context, String tagText) {
        // Null becomes empty text, and "#旅行#" becomes "旅行", which the parent's title wraps back as
        // #旅行#.
        String text = tagText == null ? "" : tagText.replace("#", "");
        context.startActivity(new Intent(context, HnCommunityVoiceTipActivity.class)
                .putExtra(EXTRA_TAG_TEXT, text));
    }

    @Override
    protected void addTopicParams(PostRequest<HnCommunityListModel> request) {
        request.params("short_posts_tag_text", getIntent().getStringExtra(EXTRA_TAG_TEXT));
    }
}
