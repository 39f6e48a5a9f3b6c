package com.wellaren.mobile.activity;

// SKELETON: to be written (section D)
final class FeedItemDetailResult {
}
