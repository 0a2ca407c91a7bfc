/*
 * One page of the emoji panel, laid out as a GridView. An argument-free instance shows eight
 * columns of emoji keys. An instance made with showLots set to true shows five columns backed by
 * LotsGridViewAdapter. Clicks from either grid go to the shared item-click listener that
 * GlobalOnItemClickManagerUtils provides for the activity.
 */
package com.calnotix.chatui.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;

import androidx.annotation.Nullable;

import com.hn.library.base.HnViewPagerBaseFragment;
import com.calnotix.chatui.R;
import com.calnotix.chatui.adapter.EmotionGridViewAdapter;
import com.calnotix.chatui.adapter.LotsGridViewAdapter;
import com.calnotix.chatui.util.ChatUiUtils;
import com.calnotix.chatui.util.EmotionUtils;
import com.calnotix.chatui.util.GlobalOnItemClickManagerUtils;

import java.util.ArrayList;
import java.util.List;

public class ChatEmotionDefFragment extends HnViewPagerBaseFragment {

    private GridView mRecycler;

    /**
     * Instances made with plain "new" carry no arguments and fall back to the emoji grid.
     */
    public static ChatEmotionDefFragment newInstance(boolean showLots){
        ChatEmotionDefFragment fragment = new ChatEmotionDefFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("showLots", showLots);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_chat_emotion_def;
    }

    @Override
    public void initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The grid is looked up here. fetchData works on it, so fetchData must run after this
        // point.
        mRecycler = (GridView)view.findViewById(R.id.mRecycler);
    }

    @Override
    public void fetchData() {
        initEmotion();
    }

    private void initEmotion(){
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        // Grid padding and horizontal spacing use the same 10dp margin.
        int margin = ChatUiUtils.dp2px(getActivity(),10);
        Bundle bundle = getArguments();
        if(bundle != null){
            boolean showLots = bundle.getBoolean("showLots");
            if(showLots){
                // Six margins cover left and right padding plus four gaps between five columns. On
                // a 1080px screen with a 30px margin that gives (1080-180)/5 = 180px per cell.
                int itemWidth = (width - margin * 6) / 5;
                createEmotionGridView(margin,itemWidth);
                return;
            }
        }
        // Nine margins cover the two paddings plus seven gaps. On a 1080px screen with a 30px
        // margin that gives (1080-270)/8 = 101px, and the remainder from integer division is
        // dropped.
        int itemWidth = (width - margin * 9) / 8;
        List<String> emojiList = new ArrayList<>();
        // Emoji appear in the iteration order of EMOTION_STATIC_MAP's key set.
        for (String key : EmotionUtils.EMOTION_STATIC_MAP.keySet()) {
            emojiList.add(key);
        }
        createEmotionGridView(emojiList,margin,itemWidth);
    }

    private void createEmotionGridView(List<String> emojiList,int margin,int itemWidth){
        // The transparent selector removes the pressed highlight behind cells.
        mRecycler.setSelector(android.R.color.transparent);
        // The column count must match the divisor used in initEmotion, or the cells will not fill
        // the width.
        mRecycler.setNumColumns(8);
        mRecycler.setPadding(margin,0,margin,0);
        mRecycler.setHorizontalSpacing(margin);
        EmotionGridViewAdapter emotionGvAdapter = new EmotionGridViewAdapter(getActivity(), emojiList,itemWidth);
        mRecycler.setAdapter(emotionGvAdapter);
        mRecycler.setOnItemClickListener(GlobalOnItemClickManagerUtils.getInstance(getActivity()).getOnItemClickListener());
    }

    private void createEmotionGridView(int margin,int itemWidth){
        mRecycler.setSelector(android.R.color.transparent);
        mRecycler.setNumColumns(5);
        mRecycler.setPadding(margin,0,margin,0);
        mRecycler.setHorizontalSpacing(margin);
        LotsGridViewAdapter emotionGvAdapter = new LotsGridViewAdapter(itemWidth);
        mRecycler.setAdapter(emotionGvAdapter);
        mRecycler.setOnItemClickListener(GlobalOnItemClickManagerUtils.getInstance(getActivity()).getOnItemClickListener());
    }
}
