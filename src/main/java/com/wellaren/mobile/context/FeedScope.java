/*
 * BaseFeedItemActivity.refresh turns each value into query filters or a row limit.
 */
package com.wellaren.mobile.context;

/**
 * Which items a list shows.
 */
public enum FeedScope
{
    All, Latest, Unread, Star, Podcast, Source
}
