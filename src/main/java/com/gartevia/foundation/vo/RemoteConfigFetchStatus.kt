package com.gartevia.foundation.vo

/**
 * Where the remote config fetch stands.
 */
enum class RemoteConfigFetchStatus {
    IDLE, FETCHING, SUCCEED, FAILED
}
