/*
 * Application class whose only addition is a static factory for the LiveChat window configuration,
 * built from a fixed license string.
 */
package com.global.ironing;

import android.app.Application;

import com.livechatinc.inappchat.ChatWindowConfiguration;

public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Live Chat
     */
    public static ChatWindowConfiguration getChatWindowConfiguration() {
        return new ChatWindowConfiguration("YOUR_LIVECHAT_LICENSE", null, "", null, null);
    }


}
