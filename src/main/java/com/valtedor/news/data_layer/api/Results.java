package com.valtedor.news.data_layer.api;

/** The sign-up answer: the new user's id and auth code. */
final class UserInitiateResult {
    String userId;
    String authCode;
}

/** The user-delete answer. */
final class UserDeleteResult {
    /**
     * UserDeleteSuccessHandler reports false as a delete error.
     */
    boolean deleted;
}

/** The ids of the sources that show no ads. */
final class NonAdSenseResult {
    java.util.List<String> sourceIds;
}
