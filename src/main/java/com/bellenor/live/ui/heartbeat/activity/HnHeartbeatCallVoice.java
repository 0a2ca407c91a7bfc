package com.bellenor.live.ui.heartbeat.activity;

import com.seldarel.bean.HnAcceptVoiceCallBean;
import com.seldarel.model.HnSkillOrderCenterModel;

/**
 * The call screen's side of the pushed heartbeat-call events that HnCallVoiceDispatcher forwards.
 */
public interface HnHeartbeatCallVoice {
    /** technician_accept_voice_calls: the other party accepted the call. */
    void onConnectionSuccess(HnAcceptVoiceCallBean bean);

    /** match_technician_voice_calls: a new partner was matched for the order. */
    void onAgainConnectionSuccess(HnSkillOrderCenterModel.DBean.ListBean order);

    /** hang_up_technician_voice_calls: the other party hung up. */
    void onCallDropped();

    /** change_technician_voice_calls: the partner is being replaced. */
    void onCallReplace();

    /** renewal_technician_order: the order was renewed. */
    void onRenewalSuccess();
}
