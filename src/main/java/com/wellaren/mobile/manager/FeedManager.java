package com.wellaren.mobile.manager;

import com.wellaren.mobile.context.ApplicationContext;

// SKELETON: to be written (section C)
public class FeedManager
{
    public FeedManager(ApplicationContext appContext)
    {
    }
}
