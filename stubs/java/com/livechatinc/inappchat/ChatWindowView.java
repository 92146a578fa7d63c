// Stand-in for the outside in-app chat library (com.livechatinc.inappchat): a hidden full-screen view over the
// activity; there is no chat host behind it, so messages arrive only through deliverNewMessage.
package com.livechatinc.inappchat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.livechatinc.inappchat.models.NewMessageModel;

public class ChatWindowView extends FrameLayout {
    private ChatWindowConfiguration configuration;
    private ChatWindowEventsListener listener;

    private ChatWindowView(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
        setClickable(true);
        setVisibility(View.GONE);
    }

    public static ChatWindowView createAndAttachChatWindowInstance(Activity activity) {
        ChatWindowView chatWindowView = new ChatWindowView(activity);
        activity.addContentView(chatWindowView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return chatWindowView;
    }

    public void setUpWindow(ChatWindowConfiguration configuration) {
        this.configuration = configuration;
    }

    public void setUpListener(ChatWindowEventsListener listener) {
        this.listener = listener;
    }

    public void initialize() {
        // No chat host to connect to.
    }

    public void showChatWindow() {
        setVisibility(View.VISIBLE);
        listener.onChatWindowVisibilityChanged(true);
    }

    /**
     * Hides a shown window and consumes the back press; otherwise returns false.
     */
    public boolean onBackPressed() {
        if (getVisibility() != View.VISIBLE) {
            return false;
        }
        setVisibility(View.GONE);
        listener.onChatWindowVisibilityChanged(false);
        return true;
    }

    public void onActivityResult_2(int requestCode, int resultCode, Intent data) {
        // No file picker runs, so no result is expected.
    }

    /**
     * The chat host's side: a message arrives while the window is shown or hidden.
     */
    public void deliverNewMessage(NewMessageModel message) {
        listener.onNewMessage(message, getVisibility() == View.VISIBLE);
    }

    public interface ChatWindowEventsListener {
        void onChatWindowVisibilityChanged(boolean visible);

        void onNewMessage(NewMessageModel message, boolean windowVisible);

        void onStartFilePickerActivity(Intent intent, int requestCode);

        boolean handleUri(Uri uri);
    }
}
