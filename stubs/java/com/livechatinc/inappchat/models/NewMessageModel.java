// Stand-in for the outside in-app chat library (com.livechatinc.inappchat): a message from the chat host.
package com.livechatinc.inappchat.models;

public class NewMessageModel {
}
