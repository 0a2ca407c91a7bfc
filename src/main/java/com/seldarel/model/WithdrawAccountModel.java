/*
 * Holds the saved-account reply in two parts: DBean carries the saved account, holder name and
 * phone plus withdrawTypes, and WithdrawAccount, a sibling nested class rather than a member of
 * DBean, describes each channel in that list. All values are Strings and nothing is parsed or
 * checked here, so callers read the bank-card JSON in account and the "Y" flag themselves.
 */
package com.seldarel.model;

import java.util.List;

/**
 * Reply of the saved-withdraw-account request: the saved account (prefill) and the withdraw
 * channels offered.
 */
public class WithdrawAccountModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        /** Account number; for bank cards a JSON text of the card. */
        private String account;
        private String real_name;
        private String account_phone;
        /**
         * Null when the reply has no channel list; the getter returns the stored list itself, so
         * changes made through it change this model.
         */
        private List<WithdrawAccount> withdrawTypes;

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public String getAccount_phone() {
            return account_phone;
        }

        public void setAccount_phone(String account_phone) {
            this.account_phone = account_phone;
        }

        public List<WithdrawAccount> getWithdrawTypes() {
            return withdrawTypes;
        }

        public void setWithdrawTypes(List<WithdrawAccount> withdrawTypes) {
            this.withdrawTypes = withdrawTypes;
        }
    }

    /** One withdraw channel. */
    public static class WithdrawAccount {
        /**
         * Kept as a String even when it holds digits, so compare it with equals.
         */
        private String id;
        private String name;
        /** "Y" shows the recommended tag. */
        private String recommended;
        private String des;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRecommended() {
            return recommended;
        }

        public void setRecommended(String recommended) {
            this.recommended = recommended;
        }

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
        }
    }
}
