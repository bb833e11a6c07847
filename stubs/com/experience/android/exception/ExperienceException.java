// Stand-in for the Experience SDK (com.experience.android, not served by any registry):
// the error its API client reports.
package com.experience.android.exception;

public class ExperienceException extends Exception {
    public ExperienceException(String message) {
        super(message);
    }
}
