/*
 * Carries a numeric type and a message text; both are set in the constructor and only read
 * afterwards.
 */
package com.hn.library.base;

/**
 * An EventBus event with a type code and a message, e.g. JsonCallback posts type 17 for reply code
 * 10054, 20 for 10090 and 21 for 10091, with the server's message.
 */
public class BaseParseModel {

    private int type;
    private String msg;

    public BaseParseModel(int type, String msg) {
        this.type = type;
        this.msg = msg;
    }

    public int getType() {
        return type;
    }

    public String getMsg() {
        return msg;
    }
}
