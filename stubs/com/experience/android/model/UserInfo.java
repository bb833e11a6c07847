// Stand-in for the Experience SDK (com.experience.android, not served by any registry):
// the member a lookup is made for.
package com.experience.android.model;

public class UserInfo {
    private final String memberId;
    private final String email;

    public UserInfo(String memberId, String email) {
        this.memberId = memberId;
        this.email = email;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getEmail() {
        return email;
    }
}
