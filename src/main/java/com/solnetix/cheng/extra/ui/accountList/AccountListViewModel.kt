/*
 * Holds the cached account list and carries out delete and switch requests for the account list
 * scene. On creation it reads the list from Hawk. It keeps a raw copy in mList for saving and
 * publishes a reordered copy with a blank add-account entry as state. Delete edits and saves mList
 * and reports by effect without changing state. Switch posts the account token and reports success
 * or failure by effect, after updating the global user data on success.
 */
package com.solnetix.cheng.extra.ui.accountList

import com.hn.library.config.CachedAccount
import com.hn.library.config.HnConstants
import com.hn.library.config.NetConstant
import com.hn.library.control.HnUserControl
import com.hn.library.okgocallback.JsonCallback
import com.hn.library.utils.HnToastUtils
import com.lzy.okgo.OkGo
import com.orhanobut.hawk.Hawk
import com.seldarel.model.HnLoginModel
import com.solnetix.cheng.extra.base.MviViewModel

class AccountListViewModel: MviViewModel<AccountListState, AccountListEvent, AccountListEffect>() {

    /**
     * Copy in cache order that deletes edit and that is written back to Hawk; it never holds the
     * blank entry.
     */
    private val mList = mutableListOf<CachedAccount>()

    init {
        loadAccountList()
    }

    override fun createInitialState(): AccountListState {
        return AccountListState(emptyList(), "")
    }

    override fun handleEvent(event: AccountListEvent) {
        when (event) {
            is AccountListEvent.DeleteAccount -> {
                // Removes every account with that id, so duplicates go too; an unknown id leaves
                // the list unchanged but still emits DeleteSuccess.
                mList.removeAll {
                    event.id == it.id
                }
                setEffect(AccountListEffect.DeleteSuccess(event.id))
                Hawk.put("CACHED_ACCOUNT_LIST", mList)
            }
            is AccountListEvent.SelectAccount -> {
                OkGo.post<HnLoginModel>(NetConstant.setHttpUrl("/account/login/switchAccount"))
                    .params("token", event.account.token)
                    .tag("AccountListViewModel")
                    .execute(object : JsonCallback<HnLoginModel>() {
                        override fun onRequestSuccess(bean: HnLoginModel?, msg: String?) {
                            val userInfo = bean?.d
                            // A reply counts as a successful switch only if it has a body, a data
                            // object, a non-empty user_id and a non-empty tim sign; otherwise the
                            // server's message, or a fallback text, is toasted.
                            if (bean == null || userInfo == null || userInfo.user_id.isNullOrEmpty() || userInfo.tim?.sign.isNullOrEmpty()) {
                                HnToastUtils.showCenterToast(bean?.m ?: "切换账号失败")
                                setEffect(AccountListEffect.SelectAccountFailure(event.account))
                                return
                            }

                            //改变系统用户参数--本地
                            HnConstants.setUserData(bean)

                            HnUserControl.getInstance().setUserInfo(userInfo)
                            // The success effect is sent only after both global user stores above
                            // have been updated.
                            setEffect(AccountListEffect.SelectAccountSuccess(bean))
                        }

                        override fun onRequestFailure(code: Int, msg: String?) {
                            HnToastUtils.showCenterToast(msg ?: "切换账号失败")
                            setEffect(AccountListEffect.SelectAccountFailure(event.account))
                        }
                    })
            }
        }
    }

    /**
     * Example: a cache of [A, B, C] with current user B gives the state [B, A, C, blank], while
     * mList keeps [A, B, C].
     */
    private fun loadAccountList() {
        val currentId = HnUserControl.getInstance().userId
        val list: List<CachedAccount> = Hawk.get("CACHED_ACCOUNT_LIST")
        mList.addAll(list)
        val newList = mutableListOf<CachedAccount>()
        if (list.isNotEmpty()) {
            list.forEach {
                if (it.id == currentId) {
                    newList.add(0, it)
                } else {
                    newList.add(it)
                }
            }
        }
        // Blank entry with every field empty, always placed last; the scene treats a click on it
        // as adding an account.
        val bean = CachedAccount("", "", "", "", "")
        newList.add(bean)
        setState {
            copy(list = newList, currentId = currentId)
        }
    }

    override fun onCleared() {
        // Cancels any switch request still pending under the tag set above.
        OkGo.getInstance().cancelTag("AccountListViewModel")
    }
}
