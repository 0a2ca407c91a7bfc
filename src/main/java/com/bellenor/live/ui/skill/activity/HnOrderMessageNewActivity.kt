/*
 * Shows a paged list of released orders fetched through mSkillBiz. The list is reset by
 * pull-to-refresh or the loading view's reload, grows by load-more, and takes pushed orders from
 * EventBus at the top. Tapping a row's accept button sends a normal or heartbeat accept request,
 * and the answer reaches requestSuccess or requestFail, keyed by the request type string.
 * acceptingRow lets that answer find its row again, and a one-second RxJava ticker redraws the
 * countdown and accept button of visible rows. mPage is shared state: refresh and reload set it to
 * 1, load-more raises it, and a failed later page lowers it again.
 */
package com.bellenor.live.ui.skill.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Checkable
import android.widget.TextView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.hn.library.base.BaseActivity
import com.hn.library.base.BaseParseModel
import com.hn.library.base.BaseRequestStateListener
import com.hn.library.dialog.CommDialog
import com.hn.library.ext.getResColor
import com.hn.library.ext.lastClickTime
import com.hn.library.ext.toast
import com.hn.library.ext.visible
import com.hn.library.recycler.HnLinearLayoutManager
import com.hn.library.refresh.PtrDefaultHandler
import com.hn.library.refresh.PtrFrameLayout
import com.hn.library.utils.DateUtils
import com.hn.library.utils.HnPrefUtils
import com.hn.library.utils.HnToastUtils
import com.hn.library.view.CustomLoadMoreView
import com.orhanobut.hawk.Hawk
import com.seldarel.bean.HnImMessageBean
import com.seldarel.event.EventBusBean
import com.seldarel.model.HnAcceptOrderModel
import com.seldarel.model.HnHeartbeatConfigModel
import com.seldarel.model.HnSkillOrderCenterModel
import com.bellenor.live.R
import com.bellenor.live.biz.HnSkillBiz
import com.bellenor.live.room.activity.HnRoomEnterActivity
import com.bellenor.live.ui.heartbeat.activity.HnHeartbeatCallVoiceActivity
import com.bellenor.live.ui.skill.adapter.HnOrderMessageNewAdapter
import com.bellenor.live.ui.userhome.activity.HnUserHomeActivity

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_hn_order_message_new.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Implements BaseRequestStateListener so that mSkillBiz, which registers this activity as its
 * listener, reports every request through requesting, requestSuccess and requestFail.
 */
class HnOrderMessageNewActivity : BaseActivity(), BaseRequestStateListener {

    /**
     * Holds the countdown ticker; startTimeCount disposes the old one before replacing it, and
     * onDestroy disposes the last one.
     */
    private var disposable: Disposable? = null
    /** The row whose accept request is in flight. */
    private var acceptingRow: HnSkillOrderCenterModel.DBean.ListBean? = null
    /**
     * Compared against order_category to choose the heartbeat accept path and to skip countdown
     * drawing; pushed voice-call orders are tagged with it in eventBusData.
     */
    private val ORDER_CATEGORY_HEARTBEAT = "heartbeat_order"
    /**
     * Built on first access, which happens in initRv, so every click and load-more listener is
     * attached before the list is shown.
     */
    private val mAdapter: HnOrderMessageNewAdapter by lazy {
        val adapter = HnOrderMessageNewAdapter()
        // Handles taps on child views; the position check drops taps on a row index that the
        // current data no longer holds.
        adapter.setOnItemChildClickListener { _, view, position ->
            if (position < adapter.data.size) {
                when (view.id) {
                    com.wanyou.chat.app.R.id.tvGetOrder -> {
                        //1.获取订单
                        (adapter.data[position] as HnSkillOrderCenterModel.DBean.ListBean?)?.let {
                            // The answer finds this row again by itself: pushed orders may have
                            // moved it by then.
                            acceptingRow = it
                            // Heartbeat orders use a different accept request, and its success
                            // opens a voice call instead of only updating the row.
                            if (it.order_category == ORDER_CATEGORY_HEARTBEAT) {
                                //约会订单
                                it.takeIf { "acceptable" == it.accept_status }?.let {
                                    // Refuses to accept while the stored in-call flag is true, so
                                    // a second call cannot start on top of the current one.
                                    if (HnPrefUtils.getBoolean("is_in_call_voice", false)) {
                                        HnToastUtils.showCenterToast("当前正在通话中，结束通话再来吧")
                                        return@setOnItemChildClickListener
                                    }
                                    // When a floating room entry is stored in Hawk, the user must
                                    // first confirm leaving the room: the right button posts
                                    // leave_room and then accepts; the left button sends nothing,
                                    // and acceptingRow still points at this row.
                                    if(Hawk.contains("ROOM_FLOAT_SERVICE_BEAN")) {
                                        CommDialog.newInstance(adapter.context).setClickListen(object : CommDialog.TwoSelDialog {
                                            override fun rightClick() {
                                                EventBus.getDefault().post(EventBusBean(0, "leave_room", null))
                                                mSkillBiz.acceptHeartbeatOrder(it.release_order_id, position)
                                            }

                                            override fun leftClick() {
                                            }

                                        }).setCanceledOnOutside(false)
                                                .setContent("是否离开房间")
                                                .setLeftText("否")
                                                .setRightText("是")
                                                .showDialog()
                                    }else{
                                        mSkillBiz.acceptHeartbeatOrder(it.release_order_id, position)
                                    }
                                }
                            } else {
                                //普通订单
                                it.takeIf { "acceptable" == it.accept_status }?.let {
                                    // Normal orders are accepted only while accept_status is
                                    // "acceptable", so rows already marked accepted or
                                    // unacceptable ignore the tap.
                                    mSkillBiz.acceptReleaseOrder(it.release_order_id, position)
                                }
                            }
                        }
                    }
                }
            }
        }
        // Row tap: a null or empty room_id opens the user's home page, any other room_id except
        // "0" enters that room, and "0" does nothing.
        adapter.setOnItemClickListener { _, _, position ->
            if (position < adapter.data.size && position >= 0) {
                (adapter.data[position] as HnSkillOrderCenterModel.DBean.ListBean).let {
                    //1.用户操作
                    if (it.room_id.isNullOrEmpty()) {
                        //去用户主页
                        HnUserHomeActivity.luncher(this, it.user_id)
                    } else if( "0" != it.room_id){
                        HnRoomEnterActivity.luncher(this@HnOrderMessageNewActivity, it.room_id, false, "", "")
                    }
                }
            }
        }
        // Load-more fetches the next page; if that page fails, requestFail lowers mPage again so
        // the same page is asked for on retry.
        adapter.loadMoreModule.loadMoreView = CustomLoadMoreView()
        adapter.loadMoreModule.setOnLoadMoreListener {
            mPage++
            getInitData()
        }
        adapter
    }
    private var mPage = 1
    private var last_log_id = ""
    /**
     * Created lazily with this activity as listener, so results of getReleaseOrderCenterData and
     * both accept calls all return through this class's callbacks.
     */
    val mSkillBiz by lazy {
        HnSkillBiz(this).apply {
            setListener(this@HnOrderMessageNewActivity)
        }
    }

    private val mGson by lazy {
        Gson()
    }

    /**
     * EventBus registration is guarded because registering the same subscriber twice throws;
     * onDestroy unregisters it.
     */
    override fun onCreateNew(savedInstanceState: Bundle?) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        setMainColorTitleBar()
        setTitle("派单中心")
        setShowBack(true)
        setShowSubTitle(true)
        setSubLeftDrawable(R.drawable.icon_order_message_setting)
        mSubtitle?.let { subtitle ->
            subtitle.setOnClickListener {
                // Debounce: a click at 1000 ms followed by one at 1800 ms is ignored because 800
                // is not over 1000; a click at 2100 ms goes through.
                val currentTimeMillis = System.currentTimeMillis()
                // ignore repeated clicks within one second
                if (currentTimeMillis - subtitle.lastClickTime > 1000L || subtitle is Checkable) {
                    subtitle.lastClickTime = currentTimeMillis
                    openActivity(HnOrderMessageSetActivity::class.java)
                }
            }
        }
        // Sets the loading view to state 4; its reload listener restarts from page 1, so
        // requestSuccess replaces the list instead of appending to it.
        loading?.setLoadViewState(4, loading)
        loading?.setOnReloadListener {
            mPage = 1
            getInitData()
        }
        initRefresh()
        initRv()
    }

    private fun refreshFinish() {
        ptr_refresh?.refreshComplete()
    }
    
    private fun initRefresh() {
        ptr_refresh?.let {
            it.mode = PtrFrameLayout.Mode.REFRESH
            it.setPtrHandler(object : PtrDefaultHandler() {
                // Pull-to-refresh resets to page 1; requestSuccess then clears the old rows before
                // adding the new page and calls refreshComplete.
                override fun onRefreshBegin(frame: PtrFrameLayout) {
                    mPage = 1
                    getInitData()
                }
            })
        }
    }


    /**
     * Runs only when rows exist. It cancels any earlier ticker so that one timer drives the list,
     * and the zero initial delay redraws right away, then every second on the main thread.
     */
    private fun startTimeCount() {
        if(mAdapter.data.size >0) {  
            disposable?.dispose()
            disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe { 
                        if(isFinishing) {
                            return@subscribe  
                        }
                        // countdown is treated as a deadline in epoch seconds: a deadline 90
                        // seconds after now gives countDown 90, which is passed to secondToTime
                        // with the status prefix.
                        val mSecond =  System.currentTimeMillis()/1000
                        val adapter = mAdapter
                        // Only visible rows are redrawn; both positions are -1 when nothing is
                        // laid out, and the loop is skipped then.
                        if (manager.findFirstVisibleItemPosition() != -1 && manager.findLastVisibleItemPosition() != -1) {
                            for (i in manager.findFirstVisibleItemPosition()..manager.findLastVisibleItemPosition()) {
                                // Positions are checked against the data size because the visible
                                // range can point past the data held at that moment.
                                adapter
                                      .takeIf { i >= 0 && i < mAdapter.data.size}
                                      ?.let {
                                          var model =mAdapter.data[i] as HnSkillOrderCenterModel.DBean.ListBean
                                          // Heartbeat rows are left as the adapter bound them and
                                          // get no countdown.
                                          if(ORDER_CATEGORY_HEARTBEAT != model.order_category) {
                                              (recyclerview?.findViewHolderForAdapterPosition(i) as BaseViewHolder?)?.let {
                                                  // Rows without a room (null, empty or "0") show the
                                                  // countdown; rows with a room show only their status
                                                  // in the muted colour, with the accept button
                                                  // hidden.
                                                  if(model.room_id.isNullOrEmpty() || "0" == model.room_id ) {
                                                      var countDown = model.countdown-mSecond
                                                      // At or past the deadline the model's countdown is
                                                      // set to 0, so later ticks stay in this branch. The
                                                      // text depends on accept_status, which requestFail
                                                      // sets to "unacceptable".
                                                      if(countDown <= 0) {
                                                          it.getView<TextView>(com.wanyou.chat.app.R.id.tvCountDown).let {
                                                              it.setTextColor(getResColor(R.color.comm_text_color_black_s))
                                                              model.countdown = 0
                                                              it.text =  if (model.accept_status == "unacceptable") {
                                                                  "已过期"
                                                              } else {
                                                                  "已失效"
                                                              }
                                                          }
                                                          it.getView<View>(com.wanyou.chat.app.R.id.tvGetOrder).visible(false)
                                                      }else {
                                                          it.getView<TextView>(com.wanyou.chat.app.R.id.tvCountDown).let {
                                                              it.setTextColor(getResColor(R.color.comm_text_color_black))
                                                              it.text = model.status+DateUtils.secondToTime(countDown)
                                                          }
                                                          it.getView<View>(com.wanyou.chat.app.R.id.tvGetOrder).visible(true)
                                                      }
                                                      it.getView<View>(com.wanyou.chat.app.R.id.tvGetOrder).visible(model.countdown > 0)
                                                  }else {
                                                      it.getView<TextView>(com.wanyou.chat.app.R.id.tvCountDown).let {
                                                          it.setTextColor(getResColor(R.color.comm_text_color_black_s))
                                                          it.text = model.status
                                                      }
                                                      it.getView<View>(com.wanyou.chat.app.R.id.tvGetOrder).visible(false)
                                                  }
                                              }
                                          }
                                      }
                            }
                        }
                    }
        }
    }

    /**
     * manager is a property initialised when the activity is constructed, so it exists before
     * initRv runs in onCreateNew.
     */
    private fun initRv() {
        recyclerview?.layoutManager =  manager
        recyclerview?.adapter = mAdapter
    }
    private var manager = HnLinearLayoutManager(this)

    /**
     * Requests page mPage; last_log_id is sent with every request without being changed here.
     */
    override fun getInitData() {
        mSkillBiz.getReleaseOrderCenterData(mPage,last_log_id)
    }

    /**
     * Does nothing when a request starts; progress is shown only by the refresh header and
     * load-more view.
     */
    override fun requesting() {

    }

    /**
     * Results that arrive after finish() has begun are dropped, so no list or view is touched on a
     * closing screen.
     */
    override fun requestSuccess(type: String?, response: String?, obj: Any?) {
        if(isFinishing) return
        done()
        if (mSkillBiz.SkillOrderReleaseCenter == type) {
            refreshFinish()
            (obj as HnSkillOrderCenterModel).d?.let { 
                // Page 1 replaces the list. Example: a refresh returning 5 rows leaves exactly 5,
                // while page 2 returning 5 appends them after the existing ones.
                if (mPage == 1) {
                    mAdapter.data.clear()
                    mAdapter.notifyDataSetChanged()
                }
                // An empty page ends load-more, so scrolling to the bottom no longer asks for
                // further pages.
                if (it.list.size <= 0) {
                    mAdapter.loadMoreModule.loadMoreEnd()
                } else {
                    mAdapter.addData(it.list)
                    mAdapter.loadMoreModule.loadMoreComplete()
                }
                // The loading view goes to state 1 when the whole list is empty (or the response
                // has no d) and to state 0 otherwise.
                if (mAdapter.data.size <= 0) {
                    setLoadViewState(1, loading)
                } else {
                    setLoadViewState(0, loading)
                }
                // Restarted after every page because the ticker only starts when the list already
                // has rows.
                startTimeCount()
            } ?: setLoadViewState(1, loading)
            
        }  else if (mSkillBiz.SkillAcceptOrder == type) { 
            //普通订单
            (obj as HnAcceptOrderModel?)?.let{
                // indexOf(acceptingRow) finds the row by equality rather than the clicked
                // position, so rows pushed in at the top meanwhile do not shift the update to
                // another order; if the row is gone, nothing changes.
                it.d?.let{ d ->
                    response?.let { _ ->
                        mAdapter.data.indexOf(acceptingRow).takeIf {
                                    it >= 0
                                }?.let { 
                                    (mAdapter.data[it] as HnSkillOrderCenterModel.DBean.ListBean).status = d.status
                                    (mAdapter.data[it] as HnSkillOrderCenterModel.DBean.ListBean).countdown = d.countdown.toLong()
                                    (mAdapter.data[it] as HnSkillOrderCenterModel.DBean.ListBean).accept_status = "accepted"
                                    mAdapter.notifyItemChanged(it)
                                }
                    }
                }
            }
        }  else if (mSkillBiz.SkillHeartbeatAcceptOrder == type) { 
            //约会订单
            (obj as HnHeartbeatConfigModel?)?.let{
                // On heartbeat success the row is marked accepted, the voice call screen gets the
                // response data and the row, and this activity finishes.
                it.d?.let{ d ->
                    response?.let { _ ->
                        mAdapter.data.indexOf(acceptingRow).takeIf {
                            it >= 0
                        }?.let { 
                            (mAdapter.data[it] as HnSkillOrderCenterModel.DBean.ListBean).accept_status = "accepted" 
                            mAdapter.notifyItemChanged(it)
                            HnHeartbeatCallVoiceActivity.launch(this, d, mAdapter.data[it] as HnSkillOrderCenterModel.DBean.ListBean)
                            finish()
                        }
                    }
                }
            }
        }
    }


    /**
     * Three push types add one row each at position 0, scroll to the top and switch the loading
     * view to state 0 if it is not there. The first two read the JSON "data" object of
     * obj.toString() into a ListBean; the third takes order_center from an HnImMessageBean.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventBusData(eventBusBean: EventBusBean?) {
        if(null != eventBusBean) {
            if("user_release_order" == eventBusBean.type) {
                //有用户发布订单
                mGson.fromJson(JSONObject(eventBusBean.obj.toString()).getJSONObject("data").toString(), HnSkillOrderCenterModel.DBean.ListBean::class.java)?.let {
                    mAdapter.addData(0, it)
                    recyclerview?.smoothScrollToPosition(0)
                    loading?.let {
                        if (it.status != 0) {
                            it.setLoadViewState(0, loading)
                        }
                    }
                }
            } else if ("match_technician_voice_calls" == eventBusBean.type) {
                //有用户发布约会订单
                mGson.fromJson(JSONObject(eventBusBean.obj.toString()).getJSONObject("data").toString(), HnSkillOrderCenterModel.DBean.ListBean::class.java)?.let {
                    // Tags the pushed order so that clicks take the heartbeat accept path and the
                    // ticker skips it.
                    it.order_category = ORDER_CATEGORY_HEARTBEAT
                    mAdapter.addData(0, it)
                    recyclerview?.smoothScrollToPosition(0)
                    loading?.let {
                        if (it.status != 0) {
                            it.setLoadViewState(0, loading)
                        }
                    }
                }
            } else if ("order_demand" == eventBusBean.type) {
                //服务订单
                (eventBusBean.obj as HnImMessageBean?)?.data?.order_center?.let {
                    mAdapter.addData(0, it)
                    recyclerview?.smoothScrollToPosition(0)
                    loading?.let {
                        if (it.status != 0) {
                            it.setLoadViewState(0, loading)
                        }
                    }
                }
            }
        }
    }

    /**
     * A failed accept of either kind marks the row "unacceptable" with countdown 0, so the next
     * tick shows the matching text and hides the button.
     */
    override fun requestFail(type: String?, code: Int, msg: String?) {
        if(isFinishing) return
        done()
        if (mSkillBiz.SkillAcceptOrder == type) {
            //普通订单接单失败
            mAdapter.data.indexOf(acceptingRow).takeIf { it >= 0 }?.let { row ->
                (mAdapter.data[row] as HnSkillOrderCenterModel.DBean.ListBean).status = "已失效"
                (mAdapter.data[row] as HnSkillOrderCenterModel.DBean.ListBean).countdown = 0
                (mAdapter.data[row] as HnSkillOrderCenterModel.DBean.ListBean).accept_status = "unacceptable"
                mAdapter.notifyItemChanged(row)
            }
        } else if (mSkillBiz.SkillOrderReleaseCenter == type) {
            refreshFinish()
            // Only later pages are rolled back: page 3 failing sets mPage to 2, and the next
            // load-more asks for page 3 again. A failed page 1 keeps the rows already shown.
            if (mPage > 1) {
                mPage--
                mAdapter.loadMoreModule.loadMoreFail()
            }
        } else if (mSkillBiz.SkillHeartbeatAcceptOrder == type) {
            //约会订单接单失败
            mAdapter.data.indexOf(acceptingRow).takeIf { it >= 0 }?.let { row ->
                (mAdapter.data[row] as HnSkillOrderCenterModel.DBean.ListBean).status = "已失效"
                (mAdapter.data[row] as HnSkillOrderCenterModel.DBean.ListBean).countdown = 0
                (mAdapter.data[row] as HnSkillOrderCenterModel.DBean.ListBean).accept_status = "unacceptable"
                mAdapter.notifyItemChanged(row)
            }
        }
        // Any failure message is shown as a toast, whatever the request type.
        msg?.toast()
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_hn_order_message_new
    }

    /**
     * Stops the ticker so it no longer touches views, and unregisters from EventBus, which holds a
     * reference to this subscriber.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
        EventBus.getDefault().unregister(this)
    }

    /**
     * A broadcast BaseParseModel with type 18 closes this screen; other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventToDestroy(baseParseModel:BaseParseModel?) {
        baseParseModel?.let {
            if(18 == it.type) {
                finish()
            }
        }
    }

    companion object {
        /**
         * Starts this screen with no extras; all its data is loaded after it opens.
         */
        fun actionStart(activity: Activity) {
            var intent = Intent(activity,HnOrderMessageNewActivity::class.java)
            activity.startActivity(intent)
        }
    }
}
