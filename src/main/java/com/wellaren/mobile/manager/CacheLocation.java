/*
 * Chooses the root CacheManager.getPath returns: external storage folder or app cache directory.
 */
package com.wellaren.mobile.manager;

public enum CacheLocation
{
    SDCardCache, LocalCache
}
