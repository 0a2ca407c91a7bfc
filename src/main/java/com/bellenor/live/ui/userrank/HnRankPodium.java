/*
 * Holds the three top-place views of the rank page, found once by id under the given root, and
 * lets a board fill or reset them by place number. setPlace changes only the place it is given, so
 * callers clear first, as HnRoomRankChildFragment does. Without that, a shorter board would leave
 * earlier names and click listeners on the remaining places.
 */
package com.bellenor.live.ui.userrank;

import android.view.View;
import android.widget.TextView;

import com.hn.library.fresco.FrescoExtKt;
import com.hn.library.fresco.FrescoImageView;
import com.bellenor.live.R;

/**
 * The top-three podium of layout fragment_ranks_list. Places are 1 to 3; an empty place shows
 * the placeholder text and no avatar, and ignores taps.
 */
public class HnRankPodium {

    private final View mRoot;
    /**
     * The arrays line up by index, with index 0 as first place.
     */
    private final FrescoImageView[] mHeads = new FrescoImageView[3];
    private final TextView[] mNames = new TextView[3];
    private final TextView[] mScores = new TextView[3];

    public HnRankPodium(View root) {
        mRoot = root.findViewById(R.id.ranksLlPodium);
        mHeads[0] = root.findViewById(R.id.ranksIvTop1);
        mHeads[1] = root.findViewById(R.id.ranksIvTop2);
        mHeads[2] = root.findViewById(R.id.ranksIvTop3);
        mNames[0] = root.findViewById(R.id.ranksTvTopName1);
        mNames[1] = root.findViewById(R.id.ranksTvTopName2);
        mNames[2] = root.findViewById(R.id.ranksTvTopName3);
        mScores[0] = root.findViewById(R.id.ranksTvTopScore1);
        mScores[1] = root.findViewById(R.id.ranksTvTopScore2);
        mScores[2] = root.findViewById(R.id.ranksTvTopScore3);
    }

    public void setVisible(boolean visible) {
        mRoot.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * place counts from 1, so place 1 is index 0; a place outside 1 to 3 throws
     * ArrayIndexOutOfBoundsException.
     */
    public void setPlace(int place, String avatar, String name, String score, View.OnClickListener onClick) {
        int i = place - 1;
        FrescoExtKt.setControllerDefUrlNoPlace(mHeads[i], avatar);
        mNames[i].setText(name);
        mScores[i].setText(score);
        // Replaces whatever listener an earlier fill left on this avatar.
        mHeads[i].setOnClickListener(onClick);
    }

    /**
     * Resets all three places to "虚位以待~".
     */
    public void clear() {
        for (int i = 0; i < 3; i++) {
            // An empty place shows the empty icon with "-" as its score and loses its listener, so
            // tapping it does nothing.
            FrescoExtKt.setControllerDefRes(mHeads[i], R.drawable.icon_def_empty);
            mNames[i].setText("虚位以待~");
            mScores[i].setText("-");
            mHeads[i].setOnClickListener(null);
        }
    }
}
