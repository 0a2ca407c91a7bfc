/*
 * Shows recommended rooms from the intent as a horizontal list and tracks which room is first on
 * screen. Close and an empty or missing list both post the "tourist_first_recommend_room" event
 * and finish. Exchange moves to the next room or wraps to the first. Enter opens the currently
 * tracked room. The back key does not close the screen, and the whole class is marked deprecated.
 */
package com.bellenor.live.room.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hn.library.manager.HnAppManager;
import com.hn.library.statusbar.StatusBarCompat;
import com.seldarel.event.EventBusBean;
import com.seldarel.model.HnLoginTargetModel;
import com.bellenor.live.R;
import com.bellenor.live.ui.home.adapter.HnExitRecommondRoomAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Deprecated
public class HnRoomRecommondActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * A copy of the intent's list, filled once in onCreate and never changed afterwards.
     */
    private List<HnLoginTargetModel.DBean.TargetInfoBean.ListBean> mList = new ArrayList<>();
    private HnExitRecommondRoomAdapter mAdapter;
    private View mView;

    public static void luncher(Context context, ArrayList<HnLoginTargetModel.DBean.TargetInfoBean.ListBean> list) {
        context.startActivity(new Intent(context, HnRoomRecommondActivity.class).putParcelableArrayListExtra("bean", list));
    }

    private RecyclerView rvRecommondRoom;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_exit_recommond);
        // Registers with the app's activity manager; onDestroy makes the matching finishActivity
        // call.
        HnAppManager.getInstance().addActivity(this);
        StatusBarCompat.translucentStatusBar(this, true);
        rvRecommondRoom = (RecyclerView) findViewById(R.id.rvRecommondRoom);
        // This view's touch listener returns true, so it consumes every touch that lands on it.
        mView = (View) findViewById(R.id.mView);
        findViewById(R.id.mIvClose).setOnClickListener(this);
        findViewById(R.id.mTvEnterRoom).setOnClickListener(this);
        findViewById(R.id.mTvExchange).setOnClickListener(this);
        ArrayList<HnLoginTargetModel.DBean.TargetInfoBean.ListBean> parcelableArrayListExtra = getIntent().getParcelableArrayListExtra("bean");
        if (parcelableArrayListExtra != null && parcelableArrayListExtra.size() > 0) {
            mList.clear();
            mList.addAll(parcelableArrayListExtra);
        } else {
            // With no rooms to show, the screen posts the same event as Close and exits without
            // building the list.
            EventBus.getDefault().post(new EventBusBean(0,"tourist_first_recommend_room", ""));
            finish();
            // Returning here keeps initRv and the touch setup from running on a finishing screen.
            return;
        }
        initRv();
        mView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    private void initRv() {
        mAdapter = new HnExitRecommondRoomAdapter(mList);
        rvRecommondRoom.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvRecommondRoom.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The tracked position updates only when scrolling stops or a drag begins, not on
                // every frame, so a smooth scroll is counted once it settles.
                if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_DRAGGING) {//滑动停止或者拖动状态
                    RecyclerView.LayoutManager layoutManager = rvRecommondRoom.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
                        mCurrentPosition = manager.findFirstVisibleItemPosition();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        rvRecommondRoom.setAdapter(mAdapter);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HnAppManager.getInstance().finishActivity(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns without calling super, so the default back handling does not run and Close is
        // the only way out.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Index of the first visible room, fed by the scroll listener and read by Exchange and Enter.
     */
    private int mCurrentPosition = 0;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.mIvClose) {
            EventBus.getDefault().post(new EventBusBean(0,"tourist_first_recommend_room", ""));
            finish();
        } else if (id == R.id.mTvExchange) {
            // Example with 3 rooms: at 0 or 1 it smooth-scrolls one step on; at 2 it resets to 0
            // and jumps to the start without animation.
            if (mCurrentPosition < mList.size() - 1) {
                rvRecommondRoom.smoothScrollToPosition(mCurrentPosition + 1);
            } else {
                mCurrentPosition = 0;
                rvRecommondRoom.scrollToPosition(0);
            }
        } else if (id == R.id.mTvEnterRoom) {
            // Opens the room at the tracked position using that room's id.
            HnRoomEnterActivity.luncher(this, mList.get(mCurrentPosition).getRoom_id(), false,"", "", true);
        }
    }
}
