/*
 * Edits two greeting lists shown as separate recycler views, one sent to girls and one to boys,
 * plus an auto chat-up switch. getInitData asks HnSayHiBiz for the data, and every result returns
 * through requestSuccess or requestFail, which branch on the request type constant. Each list
 * holds at most MAX_COUNT items; while it is not full, its last row is a placeholder with id 0
 * that opens the add dialogs. The add and delete replies adjust the adapters in place and keep the
 * placeholder's label in line with its one-based position. When a reply cannot be applied, the
 * whole list is fetched again.
 */
package com.bellenor.live.ui.setting.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.hn.library.base.BaseActivity
import com.hn.library.base.BaseRequestStateListener
import com.hn.library.okgocallback.HnHashMap
import com.hn.library.recycler.HnLinearLayoutManager
import com.hn.library.recycler.HnMeaRecyclerView
import com.hn.library.utils.HnToastUtils
import com.hn.library.view.SwitchButton
import com.seldarel.model.HnSkillSayHiModel
import com.bellenor.live.R
import com.bellenor.live.biz.HnSayHiBiz
import com.bellenor.live.ui.setting.adapter.HnSayHelloEditAdapter
import com.bellenor.live.ui.setting.dialog.HnEditSayHelloDialog
import com.bellenor.live.ui.setting.dialog.HnEditSayHelloSoundDialog
import com.bellenor.live.ui.setting.dialog.HnSettingChooseSayHelloDialog

/**
 * 编辑打招呼
 */
class HnEditSayHelloActivity : BaseActivity(), BaseRequestStateListener {

    /**
     * Cap on rows per list, placeholder included: four saved greetings plus the placeholder make
     * five, and five saved greetings leave no placeholder.
     */
    private val MAX_COUNT = 5

    companion object {
        /**
         * Opens this screen from the given activity with no extras.
         */
        fun actionStart(activity: Activity) {
            val intent = Intent(activity, HnEditSayHelloActivity::class.java)
            activity.startActivity(intent)
        }
    }

    /**
     * Created on first use, with this activity registered as the listener that receives every
     * request result.
     */
    private val mSayHiBiz by lazy {
        HnSayHiBiz(this).apply {
            setListener(this@HnEditSayHelloActivity)
        }
    }

    /**
     * Last confirmed auto chat-up state, stored as "Y" or "N"; requestFail uses it to put the
     * switch back when an update fails.
     */
    private var mAutoChatUpFlg = "N"

    /**
     * Only one list plays voice at a time: true (a boy row was tapped) stops the girl adapter's
     * playback, and false stops the boy adapter's.
     */
    private fun stopOtherVoice(isBoy: Boolean) {
        if (isBoy) {
            mGirlAdapter.stopVoicePlay()
        } else {
            mBoyAdapter.stopVoicePlay()
        }
    }

    override fun onCreateNew(savedInstanceState: Bundle?) {
        setMainColorTitleBar()

        setShowBack(true)
        setTitle("编辑打招呼")

        initAutoChatUpSwitch()

        initGirlRv()
        initBoyRv()

    }

    /**
     * Each toggle sends the new state at once as "Y" or "N".
     */
    private fun initAutoChatUpSwitch() {

        // The switch stays disabled until requestSuccess or requestFail re-enables it, so a second
        // toggle cannot be sent while the first is pending.
        findViewById<SwitchButton>(R.id.mIvShowAuto)?.setOnCheckedChangeListener { _, b ->

            findViewById<SwitchButton>(R.id.mIvShowAuto)?.isEnabled = false

            mSayHiBiz?.updateAutoChatUpFlg(if (b) "Y" else "N")
        }
    }

    private fun initBoyRv() {
        findViewById<HnMeaRecyclerView>(R.id.rvSendToBoy)?.let {
            it.layoutManager = HnLinearLayoutManager(this, HnLinearLayoutManager.VERTICAL, false)
            it.adapter = mBoyAdapter
        }
    }

    private fun initGirlRv() {
        findViewById<HnMeaRecyclerView>(R.id.rvSendToGirl)?.let {
            it.layoutManager = HnLinearLayoutManager(this, HnLinearLayoutManager.VERTICAL, false)
            it.adapter = mGirlAdapter
        }
    }

    /**
     * The only fetch of the lists; it is also called to reload after an add or delete reply that
     * cannot be applied.
     */
    override fun getInitData() {
        mSayHiBiz.getSkillSayHiList()
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_hn_edit_say_hello
    }

    /**
     * Adapter for the girl list; its handlers pass false as the gender flag to deleteSayHi and
     * addSayHi.
     */
    private val mGirlAdapter by lazy {
        HnSayHelloEditAdapter().apply {
            // Placeholder rows (id 0) are ignored here, and the position is checked against
            // data.size before the row is read.
            setOnItemChildClickListener { adapter, view, position ->
                if (position < data.size && (data[position] as HnSkillSayHiModel.DBean.ListBean)
                        .id != 0) {
                    when (view.id) {
                        R.id.tvStatus -> {
                            (data[position] as HnSkillSayHiModel.DBean.ListBean)
                                .let { o ->
                                    if ("1" == o.status) {
                                        // A delete is only sent for a row whose status is "1". The
                                        // adapter position goes along, and requestSuccess later
                                        // removes that index.
                                        mSayHiBiz.deleteSayHi(position, false, o.say_hi_id)
                                    }
                                }
                        }
                    }
                }
            }
            // A tap on the placeholder starts adding a greeting; a tap on a saved voice row
            // (category "1") marks it as playing.
            setOnItemClickListener { adapter, view, position ->
                if (position < data.size) {
                    if ((data[position] as HnSkillSayHiModel.DBean.ListBean).id == 0) {
                        // Asks whether to add text or sound, then opens the matching editor
                        // dialog.
                        HnSettingChooseSayHelloDialog.newInstance()
                            .apply {
                                setOnSelectListener(object : HnSettingChooseSayHelloDialog.OnSelectListener {
                                    override fun onText() {
                                        HnEditSayHelloDialog.newInstance()
                                            .setOnEditSayHelloDismissListener {
                                                // Text greeting: the second argument true marks
                                                // text, and the duration is empty.
                                                mSayHiBiz.addSayHi(it, true, false, "")
                                            }.show(supportFragmentManager, "")
                                    }

                                    override fun onSound() {
                                        // Sound greeting: the second argument is false, and the
                                        // recorded length l is passed as a string.
                                        HnEditSayHelloSoundDialog.newInstance()
                                            .setOnDismissListener { s, l ->
                                                mSayHiBiz.addSayHi(s, false, false, l.toString())
                                            }.show(supportFragmentManager, "")
                                    }
                                })
                            }.show(supportFragmentManager, "chooseSayHelloDialog")
                    } else {
                        (data[position] as HnSkillSayHiModel.DBean.ListBean).category.let {
                            if ("1" == it) {
                                stopOtherVoice(false)

                                // Exactly one row ends up with playing set to true. For example,
                                // tapping position 2 clears the flag on rows 0, 1, 3 and 4.
                                data.forEachIndexed { index, any ->
                                    (any as HnSkillSayHiModel.DBean.ListBean).setPlaying(index == position)
                                }

                                // The whole list is redrawn because the previously playing row can
                                // be anywhere in it.
                                notifyDataSetChanged()
                            }
                        }
                    }
                }
            }
        }
    }

    // id 为 0 的条目是“点击添加”占位项
    fun addGirlDefaultData() = mGirlAdapter.apply {
        // Does nothing when the list is already full. The label uses the size before the insert,
        // so 3 rows give "点击添加第4条", which matches the placeholder's own position.
        if (data.size < MAX_COUNT) {
            val index = data.size
            addData(index, HnSkillSayHiModel.DBean.ListBean().apply {
                id = 0
                content = "点击添加第${data.size + 1}条"
            })
        }
    }

    /**
     * Mirrors mGirlAdapter but passes true as the gender flag, and a voice tap stops the girl
     * list.
     */
    private val mBoyAdapter by lazy {
        HnSayHelloEditAdapter().apply {
            setOnItemChildClickListener { adapter, view, position ->
                if (position < data.size && (data[position] as HnSkillSayHiModel.DBean.ListBean)
                        .id != 0) {
                    when (view.id) {
                        R.id.tvStatus -> {
                            (data[position] as HnSkillSayHiModel.DBean.ListBean)
                                .let { o ->
                                    if ("1" == o.status) {
                                        // Same delete rule as the girl list, with true marking the
                                        // boy list.
                                        mSayHiBiz.deleteSayHi(position, true, o.say_hi_id)
                                    }
                                }
                        }
                    }
                }
            }
            setOnItemClickListener { adapter, view, position ->
                if (position < data.size) {
                    if ((data[position] as HnSkillSayHiModel.DBean.ListBean).id == 0) {
                        HnSettingChooseSayHelloDialog.newInstance()
                            .apply {
                                setOnSelectListener(object : HnSettingChooseSayHelloDialog.OnSelectListener {
                                    override fun onText() {
                                        HnEditSayHelloDialog.newInstance()
                                            .setOnEditSayHelloDismissListener {
                                                // Text greeting for the boy list; the third argument
                                                // is true here.
                                                mSayHiBiz.addSayHi(it, true, true, "")
                                            }.show(supportFragmentManager, "")

                                    }

                                    override fun onSound() {
                                        HnEditSayHelloSoundDialog.newInstance()
                                                .setOnDismissListener { s, l ->
                                                    mSayHiBiz.addSayHi(s, false, true, l.toString())
                                                }.show(supportFragmentManager, "")
                                    }
                                })
                            }.show(supportFragmentManager, "chooseSayHelloDialog")
                    } else {
                        (data[position] as HnSkillSayHiModel.DBean.ListBean).category.let {
                            if ("1" == it) {
                                // Stops the girl list's playback before marking this row as
                                // playing.
                                stopOtherVoice(true)

                                data.forEachIndexed { index, any ->
                                    (any as HnSkillSayHiModel.DBean.ListBean).setPlaying(index == position)
                                }

                                notifyDataSetChanged()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Same placeholder rule as addGirlDefaultData, applied to the boy list.
     */
    fun addBoyDefaultData() = mBoyAdapter.apply {
        if (data.size < MAX_COUNT) {
            val index = data.size
            addData(index, HnSkillSayHiModel.DBean.ListBean().apply {
                id = 0
                content = "点击添加第${data.size + 1}条"
            })
        }
    }

    override fun requesting() {

    }

    /**
     * Any failure message is shown as a toast. A failed auto chat-up update also restores the
     * switch to the last confirmed state.
     */
    override fun requestFail(type: String?, code: Int, msg: String?) {
        if (type == mSayHiBiz.SkillSayHiAutoChatUp) {

            findViewById<SwitchButton>(R.id.mIvShowAuto)?.isEnabled = true

            // The failed toggle is rolled back by reading mAutoChatUpFlg, which only changes on
            // success.
            findViewById<SwitchButton>(R.id.mIvShowAuto)?.isChecked = isAutoChatUpOpen(mAutoChatUpFlg)
        }
        if (msg != null) {
            HnToastUtils.showCenterToast(msg)
        }
    }

    /**
     * Nothing is applied once the activity is finishing, so late replies do not touch views or
     * adapters that are closing.
     */
    override fun requestSuccess(type: String?, response: String?, obj: Any?) {
        if (!isFinishing) {
            if (type == mSayHiBiz.SkillSayHiList) {
                // The list reply carries the auto chat-up flag and both greeting lists.
                val model = obj as HnSkillSayHiModel
                // Any raw flag is reduced to "Y" or "N" with isAutoChatUpOpen, so "1" is stored as
                // "Y" and null as "N".
                mAutoChatUpFlg = if (!isAutoChatUpOpen(model.d?.auto_chat_up_flg)) {
                    "N"
                } else {
                    "Y"
                }
                findViewById<SwitchButton>(R.id.mIvShowAuto)?.let {
                    it.isChecked = isAutoChatUpOpen(mAutoChatUpFlg)
                }

                // When d is null, neither list is filled and no placeholder is added.
                model.d?.let { d ->
                    //女
                    val femaleList = d.female_list
                    // A missing list still gets one placeholder, "点击添加第1条".
                    if (femaleList == null) {
                        addGirlDefaultData()
                    } else {
                        // setList replaces any rows from an earlier load, so reloading after a
                        // failed add or delete does not duplicate them.
                        mGirlAdapter.setList(femaleList)
                        // A server list with fewer than MAX_COUNT rows gets a trailing
                        // placeholder; a full list of five gets none.
                        if (mGirlAdapter.data.size < MAX_COUNT) {
                            addGirlDefaultData()
                        }
                    }
                    //男
                    val maleList = d.male_list
                    if (maleList == null) {
                        addBoyDefaultData()
                    } else {
                        mBoyAdapter.setList(maleList)
                        if (mBoyAdapter.data.size < MAX_COUNT) {
                            addBoyDefaultData()
                        } else Unit
                    }
                }
            } else if (type == mSayHiBiz.SkillSayHiAutoChatUp) {
                // The response string is the new flag, normalized the same way as in the list
                // reply.
                mAutoChatUpFlg = if (!isAutoChatUpOpen(response)) {
                    "N"
                } else {
                    "Y"
                }

                findViewById<SwitchButton>(R.id.mIvShowAuto)?.isEnabled = true
            } else if (type == mSayHiBiz.SkillSayHiAdd) {
                done()
                try {
                    (obj as HnHashMap)
                            .let {
                                // The reply's "gender" decides the list: "male" goes to the boy
                                // list, and every other value goes to the girl list.
                                if (it["gender"] == "male") {
                                    addItem(mBoyAdapter, it)
                                } else {
                                    addItem(mGirlAdapter, it)
                                }
                            }
                } catch (e: Exception) {
                    // If the add reply cannot be applied (for example, obj is not an HnHashMap),
                    // both lists are reloaded from the server.
                    getInitData()
                }
            } else if (type == mSayHiBiz.SkillSayHiDelete) {
                try {
                    // obj parsed as a boolean chooses the list: true edits the boy list, and
                    // anything else edits the girl list. The response string is the row index to
                    // remove.
                    if (obj.toString().toBoolean()) {
                        response?.let {
                            mBoyAdapter.apply {
                                // Throws if the response is not a number or is out of range; the
                                // catch below then reloads the lists.
                                data.removeAt(it.toInt())
                                notifyDataSetChanged()
                                // If the list was full with five saved rows, removing one leaves
                                // four saved rows and no placeholder, so a placeholder "第5条" is
                                // appended.
                                if (data.size == MAX_COUNT - 1
                                        && (data[data.size - 1] as HnSkillSayHiModel.DBean.ListBean).id != 0) {
                                    addBoyDefaultData()
                                } else {
                                    (data[data.size - 1] as HnSkillSayHiModel.DBean.ListBean)
                                        .also { bean ->
                                            if (bean.id == 0) {
                                                // Otherwise the last row is already the placeholder.
                                                // It is relabeled to its new position; for example,
                                                // 3 saved rows plus the placeholder drop to size 3,
                                                // giving "点击添加第3条".
                                                bean.setContent("点击添加第${data.size}条")
                                                notifyItemChanged(data.size - 1)
                                            }
                                        }
                                }
                            }
                        }
                    } else {
                        response?.let {
                            mGirlAdapter.apply {
                                data.removeAt(it.toInt())
                                notifyDataSetChanged()
                                // Same refill-or-relabel step as above, applied to the girl list.
                                if (data.size == MAX_COUNT - 1
                                        && (data[data.size - 1] as HnSkillSayHiModel.DBean.ListBean).id != 0) {
                                    addGirlDefaultData()
                                } else {
                                    (data[data.size - 1] as HnSkillSayHiModel.DBean.ListBean)
                                        .also { bean ->
                                            if (bean.id == 0) {
                                                bean.setContent("点击添加第${data.size}条")
                                                notifyItemChanged(data.size - 1)
                                            }
                                        }
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Any failure while applying the delete reply falls back to a full reload, so
                    // the screen matches the server again.
                    getInitData()
                }
            }
        }
    }

    /**
     * Treats "Y" in either case, or "1", as on. For example, "y" gives true, while "N", "0" and
     * null give false.
     */
    private fun isAutoChatUpOpen(flg: String?): Boolean {
        return "Y".equals(flg, true) || "1" == flg
    }

    /**
     * Adds a saved greeting from an add reply, either before the placeholder or, when it fills the
     * last slot, in place of it.
     */
    fun addItem(adapter: HnSayHelloEditAdapter, hnHashMap: HnHashMap) {
        // Below MAX_COUNT, the list still has its placeholder at the end, so the new row goes at
        // size - 1, just before it.
        if (adapter.data.size < MAX_COUNT) {
            // The id is set from the size before the insert, so it is non-zero whenever the list
            // has a row, which keeps the new row from counting as a placeholder.
            adapter.addData(adapter.data.size - 1, (HnSkillSayHiModel.DBean.ListBean())
                    .let {
                        it.id = adapter.data.size
                        it.content = hnHashMap["content"].toString()
                        // The reply's "voice" category maps to "1", the value the click handler
                        // treats as playable, and every other category maps to "0". Only voice
                        // rows take the "duration" value.
                        it.category = if (hnHashMap["category"].toString() == "voice") {
                            "1"
                        } else {
                            "0"
                        }
                        it.voice_duration = if (hnHashMap["category"].toString() == "voice") {
                            hnHashMap["duration"]
                        } else {
                            ""
                        }
                        // A newly added row gets status "0", so tapping its tvStatus does not send
                        // a delete until the row is reloaded with status "1".
                        it.status = "0"
                        it
                    })

            (adapter.data[adapter.data.size - 1] as HnSkillSayHiModel.DBean.ListBean)
                    .let {
                        // The placeholder moved down by one. For example, size 3 becomes 4, and it
                        // is relabeled "点击添加第4条".
                        it.content = "点击添加第${adapter.data.size}条"
                        adapter.notifyItemChanged(adapter.data.size - 1)
                    }
        } else {
            // At MAX_COUNT (four saved rows plus the placeholder), the placeholder is dropped
            // first: size 5 becomes 4, and row 4 is reported as removed.
            adapter.data.removeAt(adapter.data.size - 1)
            adapter.notifyItemRemoved(adapter.data.size)

            // The new greeting takes the last slot, leaving five saved rows and no placeholder.
            adapter.addData(adapter.data.size, (HnSkillSayHiModel.DBean.ListBean())
                    .let {
                        it.id = adapter.data.size
                        it.content = hnHashMap["content"].toString()
                        it.category = if (hnHashMap["category"].toString() == "voice") {
                            "1"
                        } else {
                            "0"
                        }
                        it.voice_duration = if (hnHashMap["category"].toString() == "voice") {
                            hnHashMap["duration"]
                        } else {
                            ""
                        }
                        it.status = "0"
                        it
                    })
        }


    }

}
