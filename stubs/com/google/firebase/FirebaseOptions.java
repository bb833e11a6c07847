// Stand-in for the Firebase core SDK's FirebaseOptions (not served here): a plain value holder.
package com.google.firebase;

public final class FirebaseOptions {
    final String applicationId;
    final String apiKey;
    final String gcmSenderId;
    final String projectId;
    final String databaseUrl;

    private FirebaseOptions(Builder b) {
        applicationId = b.applicationId;
        apiKey = b.apiKey;
        gcmSenderId = b.gcmSenderId;
        projectId = b.projectId;
        databaseUrl = b.databaseUrl;
    }

    public static final class Builder {
        private String applicationId;
        private String apiKey;
        private String gcmSenderId;
        private String projectId;
        private String databaseUrl;

        public Builder() {
        }

        public Builder setApplicationId(String applicationId) {
            this.applicationId = applicationId;
            return this;
        }

        public Builder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public Builder setGcmSenderId(String gcmSenderId) {
            this.gcmSenderId = gcmSenderId;
            return this;
        }

        public Builder setProjectId(String projectId) {
            this.projectId = projectId;
            return this;
        }

        public Builder setDatabaseUrl(String databaseUrl) {
            this.databaseUrl = databaseUrl;
            return this;
        }

        /**
         * Builds with any values, nulls included; the Firebase SDK's builder refuses an empty
         * application id or API key, so only this stub accepts a missing google_api_key resource.
         */
        public FirebaseOptions build() {
            return new FirebaseOptions(this);
        }
    }
}
