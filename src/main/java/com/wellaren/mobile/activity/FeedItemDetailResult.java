package com.wellaren.mobile.activity;

/**
 * FeedItemDetailLoadTask's result type; the task always returns null.
 */
final class FeedItemDetailResult {
}
