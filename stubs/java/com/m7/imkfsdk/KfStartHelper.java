// Stand-in for the 7moor customer service SDK (not served): only the members this app calls.
// Nothing is opened: the helper keeps what it was handed, and the last one that started a chat can be
// read back with getLastStarted().
package com.m7.imkfsdk;

import android.app.Activity;

import com.moor.imkf.IMChatManager;
import com.moor.imkf.model.entity.CardInfo;

public class KfStartHelper {

    private static volatile KfStartHelper sLastStarted;

    public String accessId;
    public String appInfo;
    public CardInfo card;
    public int saveMsgType;
    public String orderId;
    public String userName;
    public String userId;
    public boolean sdkInitialized;
    public boolean chatStarted;

    public KfStartHelper(Activity activity) {
    }

    public void setAccessId(String accessId) {
        this.accessId = accessId;
    }

    public void setAppInfo(String appInfo) {
        this.appInfo = appInfo;
    }

    public void setCard(CardInfo card) {
        this.card = card;
    }

    public void setSaveMsgType(int saveMsgType) {
        this.saveMsgType = saveMsgType;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void initSdkChat(String userName, String userId) {
        this.userName = userName;
        this.userId = userId;
        sdkInitialized = true;
    }

    public void initSdkAndStartChat(String userName, String userId) {
        initSdkChat(userName, userId);
        chatStarted = true;
        IMChatManager.getInstance().readAll();
        sLastStarted = this;
    }

    public static KfStartHelper getLastStarted() {
        return sLastStarted;
    }
}
