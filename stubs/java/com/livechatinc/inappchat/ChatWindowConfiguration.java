// Stand-in for the outside in-app chat library (com.livechatinc.inappchat): the chat window's settings.
package com.livechatinc.inappchat;

import java.util.Map;

public class ChatWindowConfiguration {
    private final String licenceNumber;
    private final String groupId;
    private final String visitorName;
    private final String visitorEmail;
    private final Map<String, String> customParameters;

    public ChatWindowConfiguration(String licenceNumber, String groupId, String visitorName, String visitorEmail,
                                   Map<String, String> customParameters) {
        // This stub stores these values but never reads them, while the library uses them to set
        // up the chat window it loads.
        this.licenceNumber = licenceNumber;
        this.groupId = groupId;
        this.visitorName = visitorName;
        this.visitorEmail = visitorEmail;
        this.customParameters = customParameters;
    }
}
